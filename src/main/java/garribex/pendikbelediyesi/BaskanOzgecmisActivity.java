/*
 * Shows a biography. onCreate sets up the sliding menu, the text and photo views and two social
 * icons, then starts loadingBackgroundPost. That task shows a cancelable progress dialog, loads
 * records from URLs.baskan_ozgecmis through postMethods on a worker thread, fills the views from
 * the first record and marks the icons visible. The Twitter and Facebook icons open fixed profile
 * addresses with an ACTION_VIEW intent, and back starts MainActivity.
 */
package garribex.pendikbelediyesi;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.BaskanOzgecmis;

import java.net.URL;
import java.util.ArrayList;

public class BaskanOzgecmisActivity extends BaseActivity {

	/**
	 * Starts empty and is replaced by the list that the background load returns.
	 */
	ArrayList<BaskanOzgecmis> baskanozgecmis;
	PostMethods postMethods;
	ProgressDialog progressDialog;
	TextView content;
	ImageView foto;
	ImageView twitter;
	ImageView facebook;
	String url;

	public BaskanOzgecmisActivity() {
		super(R.string.ozgecmis);
		baskanozgecmis = new ArrayList<BaskanOzgecmis>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baskanozgecmis);
		getWindow().setWindowAnimations(0);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText("Özgeçmiş");

		postMethods = new PostMethods(this);

		content = (TextView) findViewById(R.id.baskantextView);
		foto = (ImageView) findViewById(R.id.baskanOzgecmisResim);

		twitter = (ImageView) findViewById(R.id.imageTwitter);
		facebook = (ImageView) findViewById(R.id.imageFacebook);

		// Click handlers are attached right away; the icons are set visible only once the data has
		// loaded.
		twitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This local url shadows the field of the same name.
				String url = "http://mobile.twitter.com/exampleaccount";
				// ACTION_VIEW with an http(s) Uri lets the system pick a browser or app;
				// startActivity throws ActivityNotFoundException if nothing can handle it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "https://www.facebook.com/exampleprofile";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		new loadingBackgroundPost().execute();

	}

	/**
	 * Builds a fresh dialog on each call. Cancel and the back key only close it, so the load keeps
	 * going in the background.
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
			// Runs off the UI thread. The field is read in onPostExecute, which AsyncTask runs on
			// the UI thread after this returns.
			baskanozgecmis = postMethods
					.getJSON_BaskanOzgecmis(URLs.baskan_ozgecmis);
			return null;
		}

		protected void onPostExecute(Long result) {
			// Only the first record is used, so the list needs at least one entry. Its
			// mobil_icerik is set as plain text, without HTML parsing.
			content.setText(baskanozgecmis.get(0).mobil_icerik);
			foto.setImageBitmap(baskanozgecmis.get(0).bitmap);
			twitter.setVisibility(View.VISIBLE);
			facebook.setVisibility(View.VISIBLE);
			progressDialog.dismiss();
		}
	}
}
