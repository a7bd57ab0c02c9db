/*
 * Shows the about screen: a title, the app's version name read from the package manager, and the
 * same right-hand sliding menu that ProjelerActivity sets up. It handles a returned scan result in
 * the same way as ProjelerActivity, with the same prefix check, vibrations and warning dialog.
 * Back goes to MainActivity.
 */
package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

public class UygulamaHakkinda extends BaseActivity {

	public UygulamaHakkinda() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uygulamahakkinda);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		// set the Behind View Fragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("Uygulama Hakkında");

		// versionName comes from this app's own package info, requested with flags 0 so no extra
		// data is fetched. If the lookup throws, the label is hidden instead of being left with
		// its layout text.
		try {
			String version = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName;
			TextView tv = (TextView) findViewById(R.id.lbl_uygulamaHakkinda_version);
			tv.setText("Ver. " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			TextView tv = (TextView) findViewById(R.id.lbl_uygulamaHakkinda_version);
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The same handling as in ProjelerActivity: a prefixed scan opens the signing screen with
		// a 100 ms buzz, another scan gets a 500 ms buzz and a warning, and a cancel or unknown
		// code gets 300 ms.
		Vibrator myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (resultCode == RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			// The SCAN_RESULT extra is read only when the result code is RESULT_OK.
			if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))) {
				myVib.vibrate(new long[]{0, 100}, -1);
				Intent intentDokumanImzala = new Intent(this, DokumanImzalamaActivity.class);
				intentDokumanImzala.putExtra("status", "1");
				intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
				startActivity(intentDokumanImzala);
			} else {
				myVib.vibrate(new long[]{0, 500}, -1);
				alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
			}
		} else if (resultCode == RESULT_CANCELED) {
			myVib.vibrate(new long[]{0, 300}, -1);
			System.out.println("Camera request cancelled!");
		} else {
			myVib.vibrate(new long[]{0, 300}, -1);
			System.out.println("unknown resultCode: " + resultCode);
		}
	}

	/**
	 * The OK button's listener is empty; the dialog closes because alert dialog buttons dismiss it
	 * by default.
	 */
	public void alertMessageWarn(String title, String message) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener)
			.show();
	}
	
	@Override
	public void onBackPressed() {
		// Starts MainActivity with a slide to the right. Since super is not called, this screen is
		// not finished.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		this.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}
}
