package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.LeftListFragment;

/**
 * Base of every screen: sets the title, puts the left menu (LeftListFragment) behind the content
 * and lets the action bar's home button toggle it.
 */
public class BaseActivity extends SlidingFragmentActivity {

	private int titleRes;

	public BaseActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);

		// left menu
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new LeftListFragment()).commit();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles a code scan result as the screens do: a code starting with the document check
	 * prefix opens DokumanImzalamaActivity on it, any other code shows a warning, a cancel only
	 * vibrates; each gives one pulse.
	 */
	public void belgeDogrula(int resultCode, Intent data) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (resultCode == RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			if (pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))) {
				vibrator.vibrate(new long[]{0, 100}, -1);
				Intent intentDokumanImzala = new Intent(this, DokumanImzalamaActivity.class);
				intentDokumanImzala.putExtra("status", "1");
				intentDokumanImzala.putExtra("pageUrl", pageUrl);
				startActivity(intentDokumanImzala);
			} else {
				vibrator.vibrate(new long[]{0, 500}, -1);
				alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
			}
		} else {
			vibrator.vibrate(new long[]{0, 300}, -1);
		}
	}

	/** A warning with one "Tamam" button, which only closes it. */
	public void alertMessageWarn(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Tamam", null).show();
	}

	/** Whether the device has a network connection. */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
