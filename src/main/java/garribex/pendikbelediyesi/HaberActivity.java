/*
 * Shows a list of news items and opens a detail screen for the one tapped. On create, if the
 * shared static Haberler.haberler list is empty, a background task calls
 * postMethods.getJSON_Haberler behind a progress dialog and binds the adapter to that list when
 * the call returns; otherwise the adapter is bound at once. A tap copies that item's fields into
 * an Intent for HaberDetayActivity, and a second task starts it after sleeping
 * IntentSpeed.intentSpeed milliseconds. A scan result arriving in onActivityResult opens
 * DokumanImzalamaActivity when its text starts with a configured prefix, and shows a warning
 * otherwise.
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
import garribex.pendikbelediyesi.objeler.Haberler;
import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.net.URL;

public class HaberActivity extends BaseActivity 
{
	
	/**
	 * Created in onCreate before any task runs, because loadingBackgroundHaber uses it from the
	 * background thread.
	 */
	PostMethods postMethods;
	/**
	 * Assigned by CreateDialog, so CreateDialog must run before show() or dismiss(), as
	 * onPreExecute does.
	 */
	ProgressDialog progressDialog; 
	public HaberActivity() { super(R.string.pendik);}
	AdapterHaberList adapterHaber;
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityhaber);
		this.getWindow().setWindowAnimations(0);
		
		// customize the SlidingMenu (mode 2: left and right, touch mode 0: margin)
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.menu_frame_two, new RightListFragment())
        .commit();
        
        
		postMethods = new PostMethods(this);
	
		listView = (ListView) findViewById(R.id.listViewHaber);
	
		listView.setDivider(null);
		
		// Haberler.haberler is static, so a list filled by an earlier visit is reused and no new
		// fetch is made.
		if(Haberler.haberler.size() == 0)
		{
			new loadingBackgroundHaber().execute();
		}
		else
		{
		    adapterHaber = new AdapterHaberList(this, Haberler.haberler);
			listView.setAdapter(adapterHaber);
		}
		
		((TextView)findViewById(R.id.titleText)).setText("Haberler");
			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) 
			{
				Intent i = new Intent(HaberActivity.this, HaberDetayActivity.class);
				// pos indexes the shared list directly; this matches the rows because the adapter
				// is built over the same list.
				i.putExtra("baslik", Haberler.haberler.get(pos).baslik);
				i.putExtra("icerik", Haberler.haberler.get(pos).icerik);
				i.putExtra("tarih", Haberler.haberler.get(pos).tarih);
				i.putExtra("foto", Haberler.haberler.get(pos).photo);
				i.putExtra("link", Haberler.haberler.get(pos).link);

				// The Intent is not started here; the task starts it after its delay.
				new loadingBackgroundIntent(HaberActivity.this,i).execute();	
				
			}
			
		});
	}

	private class loadingBackgroundHaber extends AsyncTask<URL, Integer, Long> 
	{	
	@Override
	protected void onPreExecute()
	{	
		CreateDialog("Lütfen Bekleyiniz...");
		progressDialog.show();
        super.onPreExecute();
	}
	
	@Override
	protected Long doInBackground(URL... arg0) 
	{
		// The task's arguments are unused and the call's return value is ignored; only the shared
		// list is read afterwards.
		postMethods.getJSON_Haberler(URLs.haberler, 0);
		return null;
	}
	
	@Override
	protected void onPostExecute(Long result) 
	{
		// Runs on the UI thread, so the adapter can be set here.
		adapterHaber = new AdapterHaberList(HaberActivity.this, Haberler.haberler);
		listView.setAdapter(adapterHaber);
		// The İptal button only dismisses the dialog, so the fetch keeps running and the adapter
		// is still set when it ends.
		progressDialog.dismiss();
	}
	}
	
	public class loadingBackgroundIntent extends AsyncTask<Context, Integer, Long> {
		
		
		Intent i;
		Context context;
		public loadingBackgroundIntent(Context ctx,Intent intent){
			i=intent;
			context=ctx;
		}
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
	
		}

		@Override
		protected Long doInBackground(Context... arg0) {
		
			try {
				// The sleep runs off the UI thread, so the tapped list stays responsive. An
				// interruption is only logged, and the activity still starts.
				Thread.sleep(IntentSpeed.intentSpeed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// startActivity belongs to the enclosing HaberActivity; context is used only to apply
			// the slide transition.
			startActivity(i);	
			((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Patterns are {delay, on} in milliseconds, and repeat -1 plays them once: 100 ms for a
		// matching scan, 500 ms for a non-matching one, 300 ms for a cancel or any other result.
		final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (resultCode == RESULT_OK) 
        {
        	String pageUrl = data.getStringExtra("SCAN_RESULT");
        	if(pageUrl.startsWith(this.getString(R.string.belge_dogrula_url_prefix)))
        	{
        		vibrator.vibrate(new long[] {0,100}, -1);
        		
	    	    Intent intentDokumanImzala = new Intent(this, DokumanImzalamaActivity.class);
	    	    intentDokumanImzala.putExtra("status", "1");
	    	    intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
	    	    this.startActivity(intentDokumanImzala);
        	}
        	else
        	{
        		vibrator.vibrate(new long[] { 0, 500 }, -1);
        		alertMessageWarn(this.getString(R.string.belge_dogrula_alert_title), this.getString(R.string.belge_dogrula_alert_message));
        	}
            
        } 
        else if (resultCode == RESULT_CANCELED) 
        {
        	vibrator.vibrate(new long[] { 0, 300 }, -1);
            // Handle cancel
            System.out.println("Camera request cancelled!");
            
        } 
        else 
        {
        	vibrator.vibrate(new long[] { 0, 300 }, -1);
            // Handle other unknown responses!
            System.out.println("unknown resultCode: " + resultCode);
           
        }
      }
    
	/**
	 * The click listener is empty; a positive button still closes the dialog by default, so the
	 * user needs no other way to close it.
	 */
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
	
	 public void CreateDialog(String message)
	    {
		 progressDialog = new ProgressDialog(HaberActivity.this);
	 		progressDialog.setMessage(message);
	 		// Cancelable, so the back key also dismisses the dialog without stopping the task.
	 		progressDialog.setCancelable(true);
	 	
			progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "İptal",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								
								progressDialog.dismiss();
							
							}

						});
	    }
	 @Override
	 public void onBackPressed() 
	 {
		 
		 // Back opens MainActivity with a right-slide transition instead of calling super, so this
		 // activity is not finished here.
		 Intent i = new Intent(HaberActivity.this,MainActivity.class);
		 startActivity(i);
		 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);	
	 }
}
