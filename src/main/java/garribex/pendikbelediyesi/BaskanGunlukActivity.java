/*
 * Shows a list of diary entries fetched from the server and opens a detail screen for the tapped
 * entry. onCreate sets up the sliding menu and list, then starts loadingBackgroundBaskanGunluk,
 * which shows a cancelable progress dialog, loads the entries through postMethods on a worker
 * thread, and binds them to the ListView. A row tap copies that entry's title and content into an
 * Intent, and loadingBackgroundIntent starts BaskanGunlukDetayActivity after a fixed delay. Back
 * starts MainActivity instead of finishing this screen.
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

import garribex.pendikbelediyesi.listeler.AdapterBaskanGunlukList;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.BaskanGunluk;
import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.net.URL;
import java.util.ArrayList;

public class BaskanGunlukActivity extends BaseActivity {

	/**
	 * Starts empty and is replaced whole by the background load; the click handler reads this same
	 * field, so row positions match the list the adapter was built from.
	 */
	ArrayList<BaskanGunluk> baskanGunlukList;
	AdapterBaskanGunlukList adapterBaskanGunluk;
	ListView lv;
	PostMethods postMethods;
	ProgressDialog progressDialog;

	public BaskanGunlukActivity() {
		super(R.string.pendik);
		baskanGunlukList = new ArrayList<BaskanGunluk>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);

		getWindow().setWindowAnimations(0);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText("Başkanın Günlüğü");

		postMethods = new PostMethods(this);

		lv = (ListView) findViewById(R.id.listViewHaber);
		lv.setDivider(null);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(BaskanGunlukActivity.this,
						BaskanGunlukDetayActivity.class);
				i.putExtra("baslik", baskanGunlukList.get(position).baslik);
				i.putExtra("icerik", baskanGunlukList.get(position).icerik);

				// Starting the detail screen goes through a task so that it waits
				// IntentSpeed.intentSpeed milliseconds off the UI thread first.
				new loadingBackgroundIntent(BaskanGunlukActivity.this, i)
						.execute();
			}
		});

		new loadingBackgroundBaskanGunluk().execute();

	}

	/**
	 * Each call builds a new dialog and overwrites progressDialog. Cancel and the back key only
	 * close the dialog; the load keeps running, and onPostExecute still calls dismiss on it.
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

	private class loadingBackgroundBaskanGunluk extends
			AsyncTask<URL, Integer, Long> {

		@Override
		protected void onPreExecute() {
			// CreateDialog must run before show(), because that is where progressDialog is
			// assigned.
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(URL... params) {
			// Runs on a worker thread. The Long result is always null and only serves to reach
			// onPostExecute.
			baskanGunlukList = postMethods.getJSON_Baskan_Gunluk(URLs.baskan_gunluk);
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, so it is the place where the list can be
		 * bound to the view.
		 */
		protected void onPostExecute(Long result) {
			adapterBaskanGunluk = new AdapterBaskanGunlukList(BaskanGunlukActivity.this,
					baskanGunlukList);
			lv.setAdapter(adapterBaskanGunluk);
			progressDialog.dismiss();
		}
	}

	public class loadingBackgroundIntent extends AsyncTask<Context, Integer, Long> {
		Intent i;
		Context context;

		public loadingBackgroundIntent(Context c, Intent i) {
			this.i = i;
			context = c;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(Context... params) {
			try {
				// If the sleep is interrupted, the stack trace is printed and the activity is
				// still started in onPostExecute.
				Thread.sleep(IntentSpeed.intentSpeed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Long result) {
			// startActivity belongs to the enclosing activity. The context is only used for the
			// transition, and the cast needs an Activity, which here is always
			// BaskanGunlukActivity.this.
			startActivity(i);
			((Activity) context).overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}
}
