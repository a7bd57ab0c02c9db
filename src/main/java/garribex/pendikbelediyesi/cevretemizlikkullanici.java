/*
 * Screen for picking a year from 1980 up to the current year and opening YeniEbelediyeActivity
 * with that year as a string extra. onCreate sets the layout, the right-hand menu fragment and the
 * picker. The button listener reads the picker only when tapped, so the latest choice is the one
 * sent. A scan result returned to onActivityResult is checked against a URL prefix and either
 * forwarded to DokumanImzalamaActivity or answered with a warning dialog, with a different
 * vibration length for each outcome. Back opens MainActivity instead of the default back
 * behaviour.
 */
package garribex.pendikbelediyesi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeBinaasinma;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.BinaAsinma;

import java.util.ArrayList;
import java.util.Calendar;

public class cevretemizlikkullanici extends BaseActivity{
	NumberPicker np;
	ProgressDialog progressDialog;
	AdapterYeniEbelediyeBinaasinma adapter;
	ArrayList<BinaAsinma> hizmetList=new ArrayList<BinaAsinma>();
	ListView lv;
	PostMethods postMethods;

	public cevretemizlikkullanici() {
		super(R.string.pendik);

	}
	

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cevretemizlikkullanicigirisi);
		getWindow().setWindowAnimations(0);
		// sliding menu on both sides, touch only at the margin
		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		// replace swaps out any fragment already in that frame, so only one RightListFragment ends
		// up there.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();
		postMethods=new PostMethods(this);
		TextView tv=(TextView)findViewById(R.id.titleText);
		tv.setText("Çevre Temizlik Tarifeleri");
		Calendar cal = Calendar.getInstance();
		np=(NumberPicker)findViewById(R.id.numberPicker1);
		// The range ends at the current year, so setting that year as the default below is always
		// in range.
		np.setMaxValue(cal.get(Calendar.YEAR));
		np.setMinValue(1980);
		np.setValue(cal.get(Calendar.YEAR));
		Button btn=(Button) findViewById(R.id.button1);
		

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i=new Intent(cevretemizlikkullanici.this,YeniEbelediyeActivity.class);
				// The year is sent as text; a picked 1995 becomes "1995".
				i.putExtra("deger", ""+np.getValue());
				startActivity(i);
			}
		});
	}

	public void CreateDialog(String message) {
		// Each call builds a fresh dialog and stores it in the field but does not show it, so the
		// caller must call show().
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		// The back key can close it as well as the İptal button below.
		progressDialog.setCancelable(true);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();

					}
				});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
		if (resultCode == Activity.RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))){
				// {0, 100} means no delay, then 100 ms of vibration, and -1 plays it once without
				// repeating. The short buzz marks an accepted scan, 500 ms a rejected one, and 300
				// ms a cancel or any other result.
				vibrator.vibrate(new long[] { 0, 100 }, -1);
				// Only scan text that starts with the configured prefix reaches the signing
				// screen, with status "1" and the scanned text as pageUrl.
				Intent intentDokumanImzala = new Intent(cevretemizlikkullanici.this, DokumanImzalamaActivity.class);
				intentDokumanImzala.putExtra("status", "1");
				intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
				startActivity(intentDokumanImzala);
			} else {
				vibrator.vibrate(new long[] { 0, 500 }, -1);
				alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
			}		
		} else if (resultCode == Activity.RESULT_CANCELED) {
			vibrator.vibrate(new long[] { 0, 300 }, -1);
			System.out.println("Camera request cancelled!");			
		} else {
			vibrator.vibrate(new long[] { 0, 300 }, -1);
			System.out.println("unknown resultCode: " + resultCode);	
		}
	}
	
	public void alertMessageWarn(String title, String message){
		// The handler does nothing itself; the positive button still closes the dialog.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener).show();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so this activity is not finished and MainActivity
		// is started on top of it.
		Intent i=new Intent(this,MainActivity.class);
		startActivity(i);
		// This must come right after startActivity to apply the right-slide animation to that
		// transition.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
