/*
 * Shows the message text. It reuses the biography layout with the social row hidden, and loads
 * records from URLs.baskan_mesaj through postMethods in a background task behind a cancelable
 * progress dialog. When the load finishes it fills the title, the text and the photo from the
 * first record. The Twitter icon still gets a handler that opens a fixed profile address, and back
 * starts MainActivity.
 */
package garribex.pendikbelediyesi;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.BaskanOzgecmis;

import java.net.URL;
import java.util.ArrayList;

public class BaskaninMesajiActivity extends BaseActivity {

	/**
	 * Message records use the same BaskanOzgecmis type as the biography screen and are replaced
	 * whole by the background load.
	 */
	ArrayList<BaskanOzgecmis> baskaninmesaji;
	PostMethods postMethods;
	ProgressDialog progressDialog;
	TextView content, baslik;
	ImageView foto;
	String url;

	public BaskaninMesajiActivity() {
		// Passes the same string resource to BaseActivity as the biography screen.
		super(R.string.ozgecmis);
		baskaninmesaji = new ArrayList<BaskanOzgecmis>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baskanozgecmis);

		LinearLayout socialLayout = (LinearLayout) findViewById(R.id.socialLayout);
		// The shared layout includes the social row; hiding it with GONE also removes the space it
		// takes up.
		socialLayout.setVisibility(View.GONE);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText("Başkanın Mesajı");

		postMethods = new PostMethods(this);

		content = (TextView) findViewById(R.id.baskantextView);
		foto = (ImageView) findViewById(R.id.baskanOzgecmisResim);
		baslik = (TextView) findViewById(R.id.baslik);

		// Kept as a local, unlike the biography screen, since nothing later in the code changes
		// its visibility.
		ImageView twitter = (ImageView) findViewById(R.id.imageTwitter);

		twitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://mobile.twitter.com/exampleaccount";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		new loadingBackgroundPost().execute();

	}

	/**
	 * Creates a new dialog and overwrites progressDialog, so it must run before show() is called
	 * on it.
	 */
	public void CreateDialog(String dialogMessage) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(dialogMessage);
		progressDialog.setCancelable(true);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	private class loadingBackgroundPost extends AsyncTask<URL, Integer, Long> {

		@Override
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(URL... params) {
			// Runs on a worker thread and replaces the list with whatever the load returns.
			baskaninmesaji = postMethods
					.getJSON_BaskaninMesaji(URLs.baskan_mesaj);
			return null;
		}

		protected void onPostExecute(Long result) {
			// Only the first entry is read, and get(0) throws if the list is empty. Its mobile
			// text is shown when it has one, else the HTML text.
			baslik.setText(baskaninmesaji.get(0).baslik);
			// equals is called on mobil_icerik, so that field must not be null; for example, a
			// record whose mobile text is "" falls through to the HTML icerik.
			if (baskaninmesaji.get(0).mobil_icerik.equals("")) {
				content.setText(Html.fromHtml(baskaninmesaji.get(0).icerik));
			} else {
				content.setText(baskaninmesaji.get(0).mobil_icerik);
			}
			// The photo comes from the same first record as the text.
			foto.setImageBitmap(baskaninmesaji.get(0).bitmap);
			progressDialog.dismiss();
		}
	}
}
