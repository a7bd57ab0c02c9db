/*
 * Lists the "Bina Aşınma Oranları" entries fetched from the fixed address URLs.bina_asinma, with
 * no input taken from the intent. onCreate sets up the sliding menus and list, then
 * loadingBackgroundBinaAsinma shows a progress dialog, fetches through PostMethods on a worker
 * thread, binds the result to AdapterYeniEbelediyeBinaasinma and dismisses the dialog.
 * loadingBackgroundIntent starts a given intent after an IntentSpeed delay, and back opens
 * MainActivity with a right slide.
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

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeBinaasinma;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.BinaAsinma;
import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.net.URL;
import java.util.ArrayList;

public class YeniEbelediyeBinaasinmaActivity extends BaseActivity {

	PostMethods postMethods;
	ArrayList<BinaAsinma> binaAsinmaList = new ArrayList<BinaAsinma>();
	AdapterYeniEbelediyeBinaasinma adapter;
	ListView lv;
	ProgressDialog progressDialog;

	public YeniEbelediyeBinaasinmaActivity() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);

		// A style resource of 0 leaves the window without an animation style of its own.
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

		TextView txtTitle = (TextView) findViewById(R.id.titleText);
		txtTitle.setText("Bina Aşınma Oranları");

		// The task takes no URLs as input; execute must be called on the UI thread.
		new loadingBackgroundBinaAsinma().execute(new URL[] {});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
			}
		});
	}

	/**
	 * Waits IntentSpeed.intentSpeed milliseconds on a worker thread, then starts i with a left
	 * slide; context must be an Activity for the cast to succeed.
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
				// An interrupt only cuts the delay short; onPostExecute still starts the intent.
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
	 * Builds a fresh cancelable dialog on every call and stores it, so the task's show and dismiss
	 * reach the same instance.
	 */
	public void CreateDialog(String title) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(title);
		progressDialog.setCancelable(true);
		// İptal only dismisses the dialog; the running task is not cancelled and still sets the
		// adapter.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	private class loadingBackgroundBinaAsinma extends
			AsyncTask<URL, Integer, Long> {
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		};

		@Override
		protected Long doInBackground(URL... urls) {
			// Runs on a worker thread. binaAsinmaList is replaced here and is only handed to the
			// adapter after the task completes.
			binaAsinmaList = postMethods
					.getJSON_BINAASINMA(URLs.bina_asinma);
			return null;
		}

		/**
		 * Runs on the UI thread after the fetch; a new adapter wraps the returned list and the
		 * dialog is dismissed last.
		 */
		protected void onPostExecute(Long result) {
			adapter = new AdapterYeniEbelediyeBinaasinma(YeniEbelediyeBinaasinmaActivity.this, binaAsinmaList);
			lv.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this activity remains on the back stack beneath MainActivity.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
