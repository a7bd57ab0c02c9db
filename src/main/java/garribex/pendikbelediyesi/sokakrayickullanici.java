/*
 * Screen for choosing a year and a neighbourhood, then opening YeniEbelediyeSokakrayicActivity
 * with the year and the chosen neighbourhood's id as string extras. onCreate starts an AsyncTask
 * that shows a progress dialog and downloads the neighbourhood list off the UI thread. The task
 * splits the list into parallel id and name lists, then fills the spinner with the names, so a
 * spinner position indexes the id list directly. Scan results are routed by URL prefix to
 * DokumanImzalamaActivity or to a warning, and back opens MainActivity.
 */
package garribex.pendikbelediyesi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeBinaasinma;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.mahalle;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

public class sokakrayickullanici extends BaseActivity{
	NumberPicker np;
	ProgressDialog progressDialog;
	AdapterYeniEbelediyeBinaasinma adapter;
	ListView lv;
	PostMethods postMethods;
	Spinner spn;
	/**
	 * Holds the parsed neighbourhoods. The two string lists below are filled from it in the same
	 * order, so index i in each refers to the same neighbourhood.
	 */
	ArrayList<mahalle> mahallelistesi=new ArrayList<mahalle>();
	ArrayList<String> mahallelistesiID=new ArrayList<String>();
	ArrayList<String> mahallelistesiMahalle=new ArrayList<String>();
	public sokakrayickullanici() {
		super(R.string.pendik);

	}
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sokakrayickullanicigirisi);
		getWindow().setWindowAnimations(0);
		// sliding menu on both sides, touch only at the margin
		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();
		postMethods=new PostMethods(this);
		TextView tv=(TextView)findViewById(R.id.titleText);
		tv.setText("Sokak Rayiçleri");
		Calendar cal = Calendar.getInstance();
		np=(NumberPicker)findViewById(R.id.numberPicker1);
		np.setMaxValue(cal.get(Calendar.YEAR));
		np.setMinValue(1980);
		np.setValue(cal.get(Calendar.YEAR));
		spn=(Spinner)findViewById(R.id.spinner1);
		// This is started after spn is assigned, because onPostExecute sets the spinner's adapter.
		// The button can be tapped while the task is still running.
		new loadingBackgroundMahalle().execute();

		Button btn=(Button) findViewById(R.id.button1);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Before the neighbourhoods arrive, or when none came, nothing is selected.
				if (spn.getSelectedItemPosition() == Spinner.INVALID_POSITION) return;
				Intent i=new Intent(sokakrayickullanici.this,YeniEbelediyeSokakrayicActivity.class);
				i.putExtra("deger", ""+np.getValue());
				// For example, choosing the third name gives position 2, which picks the id at
				// index 2.
				i.putExtra("mahalle", ""+mahallelistesiID.get(spn.getSelectedItemPosition()));
				startActivity(i);
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
		if (resultCode == Activity.RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))){
				// A 100 ms buzz marks an accepted scan, 500 ms a rejected one, and 300 ms a cancel
				// or other result. Each pattern plays once (-1).
				vibrator.vibrate(new long[] { 0, 100 }, -1);
				Intent intentDokumanImzala = new Intent(sokakrayickullanici.this, DokumanImzalamaActivity.class);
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
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener).show();
	}

	public void CreateDialog(String message) {
		// onPreExecute calls this and then show(), and onPostExecute dismisses the same stored
		// instance.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();

					}
				});
	}


	@Override
	public void onBackPressed() {
		// The activity is not finished here. MainActivity is started over it with a right-slide
		// animation.
		Intent i=new Intent(this,MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	/**
	 * Started with execute() and no arguments. The Long result is always null and is never read.
	 */
	private class loadingBackgroundMahalle extends AsyncTask<URL, Integer, Long> {
		@Override
		protected void onPreExecute() {
			// This runs on the UI thread before doInBackground, so the dialog is visible while the
			// list loads.
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();

		}
		@Override
		protected Long doInBackground(URL... params) {
			// This runs off the UI thread. The address is URLs.host, then the neighbourhood path,
			// then URLs.api as the query.
			mahallelistesi=postMethods.getJSON_mahallelistesi(URLs.host + "v1/ebelediye/mahalle?" + URLs.api);
			// The loop appends to the string lists rather than replacing them, giving each
			// neighbourhood's id and aciklama the same index. An empty result leaves both lists
			// and the spinner empty.
			for(int i=0;i<mahallelistesi.size();i++){
				mahallelistesiID.add(mahallelistesi.get(i).id);
				mahallelistesiMahalle.add(mahallelistesi.get(i).aciklama);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Long result) {
			// This runs on the UI thread, so touching the spinner here is allowed. The adapter
			// shows the name list in the same order as the id list.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(sokakrayickullanici.this, android.R.layout.simple_spinner_item,mahallelistesiMahalle);
			spn.setAdapter(adapter);
			// The dialog is dismissed here even if the user already cancelled it; the spinner is
			// filled either way.
			progressDialog.dismiss();

		}
	}
}
