/*
 * Lists the "Sokak Rayıçları" entries for the year and mahalle passed in the "deger" and "mahalle"
 * extras. onCreate sets up the sliding menus and list, then loadingBackgroundSokakRayic shows a
 * progress dialog, fetches through PostMethods on a worker thread, binds the result to
 * AdapterYeniEbelediyeSokakrayic and dismisses the dialog. loadingBackgroundIntent starts a given
 * intent after an IntentSpeed delay, and back opens MainActivity with a right slide.
 */
package garribex.pendikbelediyesi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeSokakrayic;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.IntentSpeed;
import garribex.pendikbelediyesi.objeler.SokakRayic;

import java.net.URL;
import java.util.ArrayList;

public class YeniEbelediyeSokakrayicActivity extends BaseActivity {

	PostMethods postMethods;
	/**
	 * Replaced wholesale by the worker thread's fetch; the UI reads it only in onPostExecute,
	 * after the task finishes.
	 */
	ArrayList<SokakRayic> sokakRayicList = new ArrayList<SokakRayic>();
	AdapterYeniEbelediyeSokakrayic adapter;
	ListView lv;
	ProgressDialog progressDialog;
	String yil;
	/**
	 * Read once in onCreate and used only as the mahalleId query value.
	 */
	String mahalle;

	public YeniEbelediyeSokakrayicActivity() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);

		this.getWindow().setWindowAnimations(0);

		// menus on both sides
		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment())
				.commit();

		postMethods = new PostMethods(this);

		lv = (ListView) findViewById(R.id.listViewHaber);

		lv.setDivider(null);

		Intent i = getIntent();
		yil = i.getStringExtra("deger");
		// Both extras must be read before the task starts, since doInBackground builds the URL
		// from them.
		mahalle = i.getStringExtra("mahalle");

		TextView txtTitle = (TextView) findViewById(R.id.titleText);
		txtTitle.setText("Sokak Rayıçları");

		// execute must be called on the UI thread; the task ignores the empty URL array and builds
		// its own address.
		new loadingBackgroundSokakRayic().execute(new URL[] {});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
			}
		});
	}

	/**
	 * Delays by IntentSpeed.intentSpeed milliseconds on a worker thread, then starts i with a left
	 * slide applied through context, which must be an Activity.
	 */
	public class loadingBackgroundIntent extends
			AsyncTask<Context, Integer, Long> {

		Intent i;
		Context context;

		public loadingBackgroundIntent(Context c, Intent i) {
			this.i = i;
			this.context = c;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		};

		@Override
		protected Long doInBackground(Context... c) {

			try {
				Thread.sleep(IntentSpeed.intentSpeed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Long result) {
			startActivity(i);
			((Activity) context).overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	/**
	 * Creates a new dialog per call and stores it in progressDialog, where the loading task shows
	 * and later dismisses it.
	 */
	public void CreateDialog(String title) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(title);
		progressDialog.setCancelable(true);
		// The negative button and the back key only close the dialog; the fetch continues and
		// still fills the list.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	private class loadingBackgroundSokakRayic extends
			AsyncTask<URL, Integer, Long> {
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		};

		@Override
		protected Long doInBackground(URL... urls) {
			// For mahalle M and yil Y the request is URLs.host +
			// "v1/ebelediye/sokakRayicAra?mahalleId=M&yil=Y&" + URLs.api; neither value is
			// URL-encoded, and null becomes the text "null".
			sokakRayicList = postMethods
					.getJSON_SOKAKRAYIC(URLs.host
							+ "v1/ebelediye/sokakRayicAra?mahalleId="
							+ mahalle + "&yil=" + yil + "&"
							+ URLs.api);

			return null;
		}

		/**
		 * Back on the UI thread, the list is bound through a new adapter before the dialog is
		 * dismissed.
		 */
		protected void onPostExecute(Long result) {
			adapter = new AdapterYeniEbelediyeSokakrayic(YeniEbelediyeSokakrayicActivity.this, sokakRayicList);
			lv.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished and stays beneath MainActivity.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
