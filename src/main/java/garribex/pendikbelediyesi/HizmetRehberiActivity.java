/*
 * Shows the service guide as a list and opens a detail screen for the tapped entry. onCreate sets
 * up the layout and side menu, then starts loadingBackgroundHizmet. That task shows a progress
 * dialog, fetches the entries into hizmetList on a worker thread, and binds them to the ListView.
 * A tapped row with an id builds an intent for HizmetRehberiDetayActivity and hands it to
 * loadingBackgroundIntent, which starts it after a delay. A scan result that comes back with a
 * matching prefix opens DokumanImzalamaActivity; any other result triggers a warning dialog.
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

import garribex.pendikbelediyesi.listeler.AdapterHizmetList;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Hizmet;
import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.net.URL;
import java.util.ArrayList;

public class HizmetRehberiActivity extends BaseActivity {
	ListView lv;
	AdapterHizmetList adapter;
	/**
	 * Replaced by each CreateDialog call, so the cancel button and onPostExecute always dismiss
	 * the most recently created dialog.
	 */
	ProgressDialog progressDialog;
	/**
	 * Starts empty and is replaced as a whole by the background fetch; the adapter is built over
	 * the same list, so click positions index the rows shown.
	 */
	ArrayList<Hizmet> hizmetList=new ArrayList<Hizmet>();
	PostMethods postMethods;

	public HizmetRehberiActivity() {
		super(R.string.pendik);
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	   {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activityhaber);
	      getWindow().setWindowAnimations(0);
	      
	      // slide menu
	      getSlidingMenu().setMode(2);
	      getSlidingMenu().setTouchModeAbove(0);
	      getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
	      getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
	      getSupportFragmentManager()
	      .beginTransaction()
	      .replace(R.id.menu_frame_two, new RightListFragment())
	      .commit();
	      // slide menu
	      
	      postMethods= new PostMethods(this);
	      lv=(ListView)findViewById(R.id.listViewHaber); 
	      lv.setDivider(null);
	      
	   	  ((TextView) findViewById(R.id.titleText)).setText("Hizmet Rehberi");

	      // Rows appear only once onPostExecute sets the adapter, so attaching the click listener
	      // after starting the task loses no taps.
	      new loadingBackgroundHizmet().execute();  
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
						long arg3) {
					// Rows whose id is an empty string are not opened; only entries with an id
					// lead to the detail screen.
					if(!hizmetList.get(pos).id.equals("")){
						Intent i = new Intent(HizmetRehberiActivity.this,HizmetRehberiDetayActivity.class);
						i.putExtra("id", hizmetList.get(pos).id);
						i.putExtra("baslik", hizmetList.get(pos).baslik);
						// The intent is not started directly: loadingBackgroundIntent sleeps
						// IntentSpeed.intentSpeed milliseconds first, then starts it with a
						// slide-left animation.
						new loadingBackgroundIntent(HizmetRehberiActivity.this, i).execute();
						}
				}
			});
	   }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Vibration patterns are {delay, on} in milliseconds with -1 for no repeat: 100 ms for an
		// accepted scan, 500 ms for a rejected one, and 300 ms for a cancel or any other result.
		Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (resultCode == RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			// Only scan text starting with belge_dogrula_url_prefix is forwarded; the whole
			// scanned text goes out as pageUrl, along with status "1".
			if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))){
				vibrator.vibrate(new long[]{0,100}, -1);
				Intent intentDokumanImzala = new Intent(this,DokumanImzalamaActivity.class);
				intentDokumanImzala.putExtra("status", "1");
				intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
				startActivity(intentDokumanImzala);
			}
			else{
				vibrator.vibrate(new long[]{0,500}, -1);
				alertMessageWarn(getString(R.string.belge_dogrula_alert_title),getString(R.string.belge_dogrula_alert_message));
			}
		} 
		else if (resultCode == RESULT_CANCELED) {
			vibrator.vibrate(new long[]{0,300}, -1);
			System.out.println("Camera request cancelled!");
		} 
		
		else {
			vibrator.vibrate(new long[]{0,300}, -1);
			System.out.println("unknown resultCode: " + resultCode);
		}
	}
	public void alertMessageWarn(String title, String message) {
	    // The empty listener leaves closing to the dialog's own button handling, so "Tamam" just
	    // closes it.
	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        }
	    };
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(title);
	    builder.setMessage(message)
	            .setPositiveButton("Tamam", dialogClickListener)
	            .show();
	}
	    
	   @SuppressWarnings("deprecation")
		public void CreateDialog(String message) {
		   progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(true);
			progressDialog .setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							progressDialog.dismiss();

						}
					});
		}
	   
	   
	   private class loadingBackgroundHizmet extends AsyncTask<URL, Integer, Long>
		{		
		  protected void onPreExecute() {
		      CreateDialog("Lütfen Bekleyiniz...");

		    	progressDialog.show();

		       super.onPreExecute();
		   }
		@Override
		protected Long doInBackground(URL... nothing) {
			// Runs on the worker thread; the result lives only in hizmetList, and the returned
			// Long is always null.
			hizmetList = postMethods.getJSON_HizmetRehberi(URLs.hizmet_rehberi);
			return null;
		}
		@Override
		protected void onPostExecute(Long result) {
			// Runs on the UI thread after doInBackground returns, so it is safe to touch the
			// ListView here; a new adapter is created on every run.
			adapter=new AdapterHizmetList(HizmetRehberiActivity.this, hizmetList);
			lv.setAdapter(adapter);
            progressDialog.dismiss();
		}		   
	   }
	   
		public class loadingBackgroundIntent extends AsyncTask<Context, Integer, Long>
		{		
		Intent i;
		 Context context;
		 public loadingBackgroundIntent(Context c, Intent i) {
			this.i=i;
			this.context=c;
		}
		  protected void onPreExecute() {
		       super.onPreExecute();
		   }
		@Override
		protected Long doInBackground(Context... nothing) {
			try {
				Thread.sleep(IntentSpeed.intentSpeed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Long result) {
            // The intent is started by the outer activity; context is used only for the animation
            // call and must be an Activity for the cast to succeed, which holds for the one caller
            // here.
            startActivity(i);
        	       ((Activity)context).overridePendingTransition(R.anim.slide_in_left,
        	     R.anim.slide_out_left);
       }		   
   }
	   @Override
		public void onBackPressed() {
			// super is not called, so this screen is not finished here; MainActivity is started on
			// top with a slide-right animation.
			Intent i =new Intent(this,MainActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
		}   
}
