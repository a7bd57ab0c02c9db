/*
 * Shows one service-guide entry. The launching intent supplies id and baslik; onCreate sets up the
 * side menu and a custom action bar with close and right-menu buttons, then starts
 * loadingBackgroundDetay. That task shows a progress dialog, fetches the page content for the id
 * on a worker thread, and renders both the content and the title as HTML. Scan results and the
 * warning dialog work the same way as on the list screen.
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
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

import java.net.URL;

public class HizmetRehberiDetayActivity extends BaseActivity {
    TextView detay,baslik;
	/**
	 * Kept so the background task can read the id from it and onPostExecute can read baslik.
	 */
	Intent intent;
    PostMethods postMethods;
    ProgressDialog progressDialog;

	public HizmetRehberiDetayActivity() {
		super(R.string.pendik);
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	   {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_hizmetrehberidetay);
	      detay=(TextView)findViewById(R.id.detay);
	      baslik=(TextView)findViewById(R.id.baslik);
	      intent=getIntent();
	      postMethods= new PostMethods(this);
	      
	      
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
	      
	      // special titlebar
	      ActionBar actionBar;
	  	  actionBar = getSupportActionBar();

	  	  actionBar.setCustomView(R.layout.titlebaretkinlikdetay);
	  	  // The default title and home icon are hidden, so only the custom view appears in the
	  	  // bar.
	  	  actionBar.setDisplayShowTitleEnabled(false);
	  	  actionBar.setDisplayShowHomeEnabled(false);
	  	  actionBar.setDisplayShowCustomEnabled(true);
	  	  
	  	  ImageButton kapat=(ImageButton)findViewById(R.id.leftpanel);
	  	  ImageButton right=(ImageButton)findViewById(R.id.rightpanel);
		  ((TextView) findViewById(R.id.titleText)).setText("Detay");
	      
	      
			// The task reads only intent and postMethods, and both are already set above, so it
			// can start before the button listeners are attached.
			new loadingBackgroundDetay().execute();
			
		      //LeftKapat
		      kapat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				   // The close button reuses onBackPressed, so it finishes the screen with the
				   // same slide-right animation.
				   onBackPressed();	
				}});		      

		      // right menu
		      right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showSecondaryMenu();
				}});
	   }
	   @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Same handling as the list screen: a short buzz and DokumanImzalamaActivity for a
			// prefixed scan, a long buzz and a warning for other scans, and 300 ms for cancel or
			// an unknown code.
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

private class loadingBackgroundDetay extends AsyncTask<URL, Integer, Long>
{
/**
 * Written in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute only after
 * doInBackground has returned.
 */
String response;
  protected void onPreExecute() {
      CreateDialog("Lütfen Bekleyiniz...");

    	progressDialog.show();

       super.onPreExecute();
   }
@Override
protected Long doInBackground(URL... nothing) {
	// With id "42", the request goes to URLs.host + "v1/sayfa/42?" + URLs.api.
	response=postMethods.getJSON_Hizmet_Rehberi_Icerik(URLs.host+"v1/sayfa/"+intent.getStringExtra("id")+"?"+URLs.api);
	
	return null;
}
@Override
protected void onPostExecute(Long result) {
	// Html.fromHtml turns the markup in the content and in the title into styled text, so tags are
	// rendered rather than shown.
	detay.setText(Html.fromHtml(response));
	baslik.setText(Html.fromHtml(intent.getStringExtra("baslik")));
    progressDialog.dismiss();
}		   
}

    
   @SuppressWarnings("deprecation")
	public void CreateDialog(String message) {
	   // Builds a fresh dialog that callers must show; "İptal" or the back key closes only the
	   // dialog, and the fetch keeps running.
	   progressDialog = new ProgressDialog(HizmetRehberiDetayActivity.this);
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
		  // Unlike the list screens, super is called, so this screen is finished and the previous
		  // one returns, with a slide-right animation.
		  super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}
}
