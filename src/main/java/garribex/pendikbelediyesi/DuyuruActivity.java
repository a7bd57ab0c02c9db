/*
 * Shows the announcements list in a sliding-menu screen whose right panel is a RightListFragment.
 * onCreate binds an AdapterHaberList to the shared static Duyurular.duyurular list, and only when
 * that list is empty it first runs a background task that calls postMethods.getJSON_Haberler with
 * a progress dialog on screen. Tapping a row copies that item's fields into an Intent for
 * HaberDetayActivity. onActivityResult handles a scan result: text starting with a configured
 * prefix opens DokumanImzalamaActivity, and anything else vibrates longer and shows a warning
 * dialog.
 */
package garribex.pendikbelediyesi;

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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterHaberList;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Duyurular;
import garribex.pendikbelediyesi.objeler.Haber;

import java.net.URL;
import java.util.ArrayList;

public class DuyuruActivity extends BaseActivity{
    
	public DuyuruActivity() {
		super(R.string.pendik);
	}
	
	
	
	PostMethods postMethods;
	ProgressDialog progressDialog;
	ListView lv;
	ArrayList<Haber>duyuruList;
	AdapterHaberList adapterDuyuru;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);
		getWindow().setWindowAnimations(0);
	 	getSlidingMenu().setMode(2);
	 	getSlidingMenu().setTouchModeAbove(0);
	 	getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
	 	getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
	 	getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.menu_frame_two, new RightListFragment())
        .commit();
		
	 	// Created before the loader task can run, since doInBackground uses it.
	 	postMethods=new PostMethods(this);
	 	lv=(ListView)findViewById(R.id.listViewHaber);
	 	
	 	// The static list is kept across visits, so once it holds items later visits bind it at
	 	// once and fetch nothing.
	 	if(Duyurular.duyurular.size()==0){
	 		new loadingBackgroundDuyuru().execute();
	 	}else{
	 		adapterDuyuru=new AdapterHaberList(this, Duyurular.duyurular);
	 		lv.setAdapter(adapterDuyuru);
	 	}
	 	TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText("Duyurular");
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i=new Intent(DuyuruActivity.this,HaberDetayActivity.class);
				// arg2 is the tapped row's position and indexes Duyurular.duyurular directly,
				// which matches because the adapter was built on that same list.
				i.putExtra("baslik", Duyurular.duyurular.get(arg2).baslik);
				i.putExtra("icerik", Duyurular.duyurular.get(arg2).icerik);
				i.putExtra("tarih", Duyurular.duyurular.get(arg2).tarih);
				i.putExtra("foto", Duyurular.duyurular.get(arg2).photo);
				i.putExtra("link", Duyurular.duyurular.get(arg2).link);
				startActivity(i);
				
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each pattern is {0, n}: no delay, then n ms of vibration, and the -1 repeat index plays
		// it once. Success gets 100 ms, a wrong prefix 500 ms, and a cancel or unknown result 300
		// ms.
		long[] pattern=new long[2];
		final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		if (resultCode == Activity.RESULT_OK) {
	        String dataUrl = data.getStringExtra("SCAN_RESULT"); 
	        String barcodePrefix = getString(R.string.belge_dogrula_url_prefix);
	         
	        // For example, with prefix P a scan of "P/doc?id=5" opens the document screen, while
	        // any other text only triggers the warning dialog.
	        if(dataUrl.startsWith(barcodePrefix) == false)
            {
                pattern[1] = 500;
                vibrator.vibrate(pattern, -1);
                alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
            }
            else
            {
                pattern[1] = 100;
                vibrator.vibrate(pattern, -1);
                
                Intent intentDokumanImzala = new Intent(this,DokumanImzalamaActivity.class);
                intentDokumanImzala.putExtra("status", "1");         // Belge görüntüleme talebi
                intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));         // Url bilgisi gönderiliyor...
                startActivity(intentDokumanImzala);
            }

	    } else if (resultCode == Activity.RESULT_CANCELED) {
	        // Handle cancel
	    	pattern[1] = 300;
            vibrator.vibrate(pattern, -1);
	        System.out.println("Camera request cancelled!");
	    } else {
	    	pattern[1] = 300;
            vibrator.vibrate(pattern, -1);
	        System.out.println("unknown resultCode: " + resultCode);
	    }
		
	}
	public void alertMessageWarn(String title, String message)
    {
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
    	{
		    @Override
		    public void onClick(DialogInterface dialog, int which) 
		    { 
	            
	        }
		};
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
		builder.setTitle(title);
		builder.setMessage(message)
				.setPositiveButton("Tamam", dialogClickListener).show();
    }
	/**
	 * Only builds the dialog and stores it in progressDialog; the caller must show it, and the
	 * cancel button only dismisses it without stopping the task.
	 */
	public void CreateDialog(String message){
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,"İptal", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				progressDialog.dismiss();
			};
			
		});
	}
	
	private class loadingBackgroundDuyuru extends AsyncTask<URL, Integer, Long>{

		@Override
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		}
	
		@Override
		protected Long doInBackground(URL... params) {
			// The task's result is not used, so null is returned; onPostExecute then binds the
			// list on the UI thread and closes the dialog.
			postMethods.getJSON_Haberler(URLs.duyurular, 1);
			return null;
		}
		@Override
		protected void onPostExecute(Long result) {
			adapterDuyuru=new AdapterHaberList(DuyuruActivity.this, Duyurular.duyurular);
	 		lv.setAdapter(adapterDuyuru);
			progressDialog.dismiss();
		}
		
	}
	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished; each back press starts
		// MainActivity with a slide animation.
		Intent i=new Intent(this,MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
