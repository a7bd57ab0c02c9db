/*
 * Lists tenders using the news list layout and adapter. loadingBackgroundIhale shows a progress
 * dialog and calls getJSON_Haberler(URLs.ihaleler, 2) only while the static Ihaleler.ihaleler list
 * is empty. It then binds that static list to AdapterHaberList. The call's return value is
 * ignored, and the screen reads its data only from Ihaleler.ihaleler, which outlives this
 * activity. Tapping a row opens HaberDetayActivity with that entry's fields.
 */
package garribex.pendikbelediyesi;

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
import garribex.pendikbelediyesi.objeler.Haber;
import garribex.pendikbelediyesi.objeler.Ihaleler;

import java.net.URL;
import java.util.ArrayList;

public class IhaleActivity extends BaseActivity {
	AdapterHaberList adapterIhale;
	ArrayList<Haber> ihaleList;
	ProgressDialog progressDialog;
	PostMethods postMethods;
	ListView lv;
	public IhaleActivity() {
		super(R.string.pendik);
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);
		getWindow().setWindowAnimations(0);
		// sildemenu
	    getSlidingMenu().setMode(2);
	    getSlidingMenu().setTouchModeAbove(0);
	    getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
	    getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
	    getSupportFragmentManager()
	    .beginTransaction()
	    .replace(R.id.menu_frame_two, new RightListFragment())
	    .commit();
	    // sildemenu
	      
		postMethods= new PostMethods(this);
		lv=(ListView)findViewById(R.id.listViewHaber); 
		// Rows exist only after onPostExecute sets the adapter, so the listener attached below
		// misses no taps.
		new loadingBackgroundIhale().execute();  
	      ((TextView) findViewById(R.id.titleText)).setText("İhaleler");
		  
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
						long arg3) {
                    // pos indexes Ihaleler.ihaleler, the same list the adapter shows, so the row
                    // and the entry match; the detail screen starts at once, with no delay.
                    Intent i = new Intent(IhaleActivity.this,HaberDetayActivity.class);
                    i.putExtra("baslik", Ihaleler.ihaleler.get(pos).baslik);
                    i.putExtra("icerik", Ihaleler.ihaleler.get(pos).icerik);
                    i.putExtra("tarih", Ihaleler.ihaleler.get(pos).tarih);
                    i.putExtra("foto", Ihaleler.ihaleler.get(pos).photo);
                    startActivity(i);						
				}
			});		  

	}
	   @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A scan beginning with belge_dogrula_url_prefix gets a 100 ms buzz and opens
			// DokumanImzalamaActivity with status "1"; any other scan gets 500 ms and a warning;
			// cancel or an unknown code gets 300 ms.
			Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (resultCode == RESULT_OK) {
				String pageUrl = data.getStringExtra("SCAN_RESULT");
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
		    // The listener is empty, so "Tamam" only closes the warning.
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
		    // Builds a new dialog on each call without showing it; "İptal" closes only the dialog,
		    // and the task still binds the list when it finishes.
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
		@Override
		public void onBackPressed() {
			// super is not called, so this screen stays in the back stack and MainActivity is
			// started on top with a slide-right animation.
			Intent i =new Intent(this,MainActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
		}   
		
		    private class loadingBackgroundIhale extends AsyncTask<URL, Integer, Long>
		    {		
		    	
		      protected void onPreExecute() {
		        CreateDialog("Lütfen Bekleyiniz...");
		       	progressDialog.show();

		           super.onPreExecute();
		       }
		    @Override
			protected Long doInBackground(URL... nothing) {
		    	// The fetch is skipped whenever the static list already holds entries. For
		    	// example, on a second visit with 10 tenders cached, the task goes straight to
		    	// onPostExecute and shows the same 10.
		    	if(Ihaleler.ihaleler.size()==0)
		    	postMethods.getJSON_Haberler(URLs.ihaleler, 2);
		    	return null;
		    }
		    @Override
			protected void onPostExecute(Long result) {
		    	
		    	 // Runs on the UI thread after doInBackground; the adapter is built over the
		    	 // static list, so whatever it holds at this point is what the screen shows.
		    	 adapterIhale=new AdapterHaberList(IhaleActivity.this,Ihaleler.ihaleler);
		          lv.setAdapter(adapterIhale);
				   progressDialog.dismiss();
		     }
     }
}
