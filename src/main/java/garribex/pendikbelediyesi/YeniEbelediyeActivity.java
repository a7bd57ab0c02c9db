/*
 * Lists the "Çevre Temizlik Tarifeleri" entries for the year given in the "deger" extra. onCreate
 * sets up the sliding menus and list, then starts loadingBackgroundTarife, which shows a progress
 * dialog, fetches the list through PostMethods on a worker thread, binds it to
 * AdapterYeniEbelediye and dismisses the dialog. loadingBackgroundIntent starts a given intent
 * after an IntentSpeed delay. Back opens MainActivity with a right slide.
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

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediye;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.CevreTemizlik;
import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.net.URL;
import java.util.ArrayList;

public class YeniEbelediyeActivity extends BaseActivity {

	PostMethods postMethods;
	/**
	 * Starts empty and is replaced by the fetch result in doInBackground; only onPostExecute hands
	 * it to the adapter.
	 */
	ArrayList<CevreTemizlik> tarifeList = new ArrayList<CevreTemizlik>();
	AdapterYeniEbelediye adapter;
	ListView lv;
	ProgressDialog progressDialog;
	String yil;

	public YeniEbelediyeActivity() {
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

		TextView txtTitle = (TextView) findViewById(R.id.titleText);
		txtTitle.setText("Çevre Temizlik Tarifeleri");

		// execute must be called on the UI thread; the URL array is empty because the task builds
		// its own URL from yil.
		new loadingBackgroundTarife().execute(new URL[] {});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
			}
		});
	}

	/**
	 * Sleeps IntentSpeed.intentSpeed milliseconds off the UI thread, then starts i; context must
	 * be an Activity or the cast in onPostExecute fails.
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
				// An interrupt only shortens the wait; the intent is still started.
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
	 * Each call replaces progressDialog with a new dialog, so the task's show and dismiss act on
	 * the most recent one.
	 */
	public void CreateDialog(String title) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(title);
		// Back or İptal closes the dialog, but the fetch keeps running and the list is still
		// filled when it ends.
		progressDialog.setCancelable(true);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	private class loadingBackgroundTarife extends
			AsyncTask<URL, Integer, Long> {
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		};

		@Override
		protected Long doInBackground(URL... urls) {
			// For yil Y the request is URLs.host + "v1/ebelediye/cevreTemizlikTarifeAra?yil=Y&" +
			// URLs.api; a null yil is concatenated as the text "null".
			tarifeList = postMethods
					.getJSON_CEVRETEMIZLIKTARIFE(URLs.host
							+ "v1/ebelediye/cevreTemizlikTarifeAra?yil=" + yil + "&"
							+ URLs.api);
			return null;
		}

		protected void onPostExecute(Long result) {
			adapter = new AdapterYeniEbelediye(YeniEbelediyeActivity.this, tarifeList);
			lv.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
