/*
 * Displays one news item from Intent extras: the photo through ImageLoader, the title, and the
 * HTML body in a WebView. It also offers a share panel. The share button toggles three hidden
 * buttons in and out with animations, and issharebtnclicked records which state is showing. Two of
 * the buttons send shareMessage through initShareIntent to the first installed text-share app
 * whose name contains a given substring; the third opens a mailto Intent. A gallery button is
 * wired up but is always hidden. Scan results and back presses are handled as in HaberActivity,
 * except that back finishes this screen.
 */
package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.PhotoGalleryActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.PhotoGallery;

import java.util.List;

public class HaberDetayActivity extends BaseActivity  
{
    /**
     * Created in onCreate and used once there to load the "foto" extra into the header image.
     */
    public ImageLoader imageLoader;                     
    TextView title, tarih;
    WebView content;
	ImageView image;
	ImageView galleryButton;
	Button sharebtn,shareFacebtn,shareTwitterbtn,shareMessagebtn; 
	ScrollView scrollView;
	/**
	 * True while the three share buttons are shown. Each click on sharebtn flips it, so it decides
	 * whether the next click shows or hides them.
	 */
	boolean issharebtnclicked=false;
	RelativeLayout sharebutonlari;
	/**
	 * Read from the "gallery" extra. HaberActivity's Intent does not set that extra, so it is null
	 * when this screen is opened from there.
	 */
	PhotoGallery gallery;
	
	
	public HaberDetayActivity() { super(R.string.pendik);}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detayhaber);
		
		Intent i = getIntent();
		
		imageLoader = new ImageLoader(this);
		
	   
		// mode 2: left and right, touch mode 0: margin
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.menu_frame_two, new RightListFragment())
        .commit();
	   
		sharebtn=(Button) findViewById(R.id.button1);
		shareFacebtn=(Button) findViewById(R.id.button2);
		shareTwitterbtn=(Button) findViewById(R.id.button3);
		shareMessagebtn=(Button) findViewById(R.id.button4);
		sharebutonlari=(RelativeLayout)findViewById(R.id.sharebutonlari);
		
		// INVISIBLE rather than GONE keeps the buttons' layout space, so the panel does not change
		// size when they appear.
		shareFacebtn.setVisibility(Button.INVISIBLE);
		shareTwitterbtn.setVisibility(Button.INVISIBLE);
		shareMessagebtn.setVisibility(Button.INVISIBLE);
		
	    scrollView=(ScrollView) findViewById(R.id.scrool);
		image = (ImageView) findViewById(R.id.HaberDetayResim);

		title = (TextView) findViewById(R.id.haberDetayBaslik);
	
		content=(WebView) findViewById(R.id.habericerikwebview);
		
		galleryButton = (ImageView) findViewById(R.id.galleryButton);
		
		imageLoader.DisplayImage(i.getStringExtra("foto"), image, 1); 
		title.setText(i.getStringExtra("baslik"));
		
		gallery = (PhotoGallery) i.getSerializableExtra("gallery");
		// The button is hidden when there is no gallery, no item list, or an empty list.
		if (gallery == null || gallery.getItemList() == null  || gallery.getItemList().isEmpty()) {
			galleryButton.setVisibility(ImageView.GONE);
		}	
		
		galleryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HaberDetayActivity.this, PhotoGalleryActivity.class);
				i.putExtra("gallery", gallery);
				startActivity(i);
			}
		});
		// This hides the button in every case, whatever the check above found, so the click
		// listener cannot be reached from the screen.
		galleryButton.setVisibility(View.GONE);
		
		final String icerik = i.getStringExtra("icerik");
		final String link = i.getStringExtra("link");
		final String baslik = i.getStringExtra("baslik");
		final String shareMessage;
		// Sharing needs both a title and a link; otherwise the share button is hidden and the
		// message stays empty. Html.fromHtml decodes markup, so a baslik "A &amp; B" with link "x"
		// gives "A & B - x".
		if (baslik != null && link != null) {
			shareMessage = Html.fromHtml(baslik) + " - " + Html.fromHtml(link);
		} else {
			shareMessage = "";
			sharebtn.setVisibility(Button.GONE);
		}
		
		// The body is rendered as UTF-8 HTML with no base URL, so relative links and images in
		// icerik have nothing to resolve against.
		content.loadDataWithBaseURL(null, icerik, "text/html", "UTF-8", null);
		// Transparent, so the layout background shows behind the article text.
		content.setBackgroundColor(Color.TRANSPARENT);

		ActionBar actionBar = this.getSupportActionBar();
	    actionBar.setCustomView(R.layout.titlebaretkinlikdetay);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		((TextView) findViewById(R.id.titleText)).setText(
				"Detay");
		
		final ImageButton kapat = (ImageButton) findViewById(R.id.leftpanel);
		ImageButton right = (ImageButton) findViewById(R.id.rightpanel);
		
		kapat.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Goes through the overridden onBackPressed, so the close button gets the same
				// slide transition as the back key.
				onBackPressed();
			}
		});
		
		right.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// Opens the secondary menu configured in onCreate with menu_frame_right and
				// RightListFragment.
				showSecondaryMenu();	
			}
		});
		
		sharebtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick( View v) 
			{
                if(!issharebtnclicked){
                	
        	  		shareFacebtn.setVisibility(Button.VISIBLE);
        			shareTwitterbtn.setVisibility(Button.VISIBLE);
        			shareMessagebtn.setVisibility(Button.VISIBLE);
        			issharebtnclicked=true;
        			
        			Animation shakeface = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move1);  
        			shareFacebtn.startAnimation(shakeface);  
        			
        			Animation shake = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move);  
        			shareTwitterbtn.startAnimation(shake);  
        			
        			Animation shakemail = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move2);  
        			shareMessagebtn.startAnimation(shakemail); 
        			
        			// Scrolls to the bottom so the buttons just revealed are in view.
        			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        			
        			sharebtn.setBackgroundResource(R.drawable.sharebtn_clicked);
                }
                else
                {
                	
                	
               	 // The show animations are cleared first, so the reverse animations start from the
               	 // buttons' current state.
               	 shareFacebtn.clearAnimation();
            	 shareTwitterbtn.clearAnimation();
            	 shareMessagebtn.clearAnimation();
            	 
            	 Animation shakeface = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move1_reverse);  
            	 // A view that is running an animation is still drawn while INVISIBLE, so the
            	 // reverse slide plays out after visibility is set below. Clearing the animation
            	 // when it ends lets the hidden state take effect.
            	 shakeface.setAnimationListener(new Animation.AnimationListener() {
     				
     				@Override
     				public void onAnimationStart(Animation arg0) 
     				{
     				}
     				
     				@Override
     				public void onAnimationRepeat(Animation arg0) {
     				}
     				
     				@Override
     				public void onAnimationEnd(Animation arg0) {
     					shareFacebtn.clearAnimation();
     				}
     			});
     			shareFacebtn.startAnimation(shakeface);  
     			
     			Animation shake = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move_reverse);  
     			shareTwitterbtn.startAnimation(shake); 
     			// The listener is attached after startAnimation, but it still fires because the
     			// end event comes later.
     			shake.setAnimationListener(new Animation.AnimationListener() {
    				
     				@Override
     				public void onAnimationStart(Animation arg0) 
     				{
     				}
     				
     				@Override
     				public void onAnimationRepeat(Animation arg0) {
     				}
     				
     				@Override
     				public void onAnimationEnd(Animation arg0) {
     					shareTwitterbtn.clearAnimation();
     				}
     			});
     			Animation shakemail = AnimationUtils.loadAnimation(HaberDetayActivity.this, R.anim.move2_reverse);  
     			shakemail.setAnimationListener(new Animation.AnimationListener() {
    				
     				@Override
     				public void onAnimationStart(Animation arg0) 
     				{
     				}
     				
     				@Override
     				public void onAnimationRepeat(Animation arg0) {
     				}
     				
     				@Override
     				public void onAnimationEnd(Animation arg0) {
     					shareMessagebtn.clearAnimation();
     				}
     			}); 
     			shareMessagebtn.startAnimation(shakemail); 
     			
     			// Set right after the reverse animations start; the buttons stay visible only
     			// until each animation ends and clears itself.
     			shareFacebtn.setVisibility(Button.INVISIBLE);
     			shareTwitterbtn.setVisibility(Button.INVISIBLE);
     			shareMessagebtn.setVisibility(Button.INVISIBLE);
     			
     			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
     			
     			sharebtn.setBackgroundResource(R.drawable.sharebtn_notclicked);
     			
     			issharebtnclicked=false;
     			
                }
			}
			
		});
		
		shareFacebtn.setOnClickListener( new View.OnClickListener() {
			
            @Override
			public void onClick( View view ) {
            	// "face" is matched as a substring of installed share targets' package or activity
            	// names; the subject is empty.
            	initShareIntent("face", shareMessage, "");
            }
        } );
		
		shareTwitterbtn.setOnClickListener( new View.OnClickListener() {
			
            @Override
			public void onClick( View view ) {
            	initShareIntent("twi", shareMessage, "");
            }
        } );
		
		shareMessagebtn.setOnClickListener( new View.OnClickListener() {
			
            @Override
			public void onClick( View view ) {
            	// The mailto URI has no address, so the user picks the recipient in the mail app.
            	// The subject is empty and the body is shareMessage.
            	final Intent i = new Intent(  Intent.ACTION_SENDTO, Uri.fromParts( "mailto", "", null ));
        		i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        		i.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

        		startActivity(i);
            }
        } );
	}
	
	/**
	 * Asks the package manager for activities that accept ACTION_SEND with text/plain and takes
	 * the first whose lowercased package or activity name contains type. For example, type "twi"
	 * matches a package whose name contains "twitter". It then pins the Intent to that package and
	 * shows a chooser. If no target matches, a toast is shown; if no share target is installed at
	 * all, nothing happens.
	 */
	private void initShareIntent(final String type, final String içerik, final String konu)
	{
	    boolean found = false;
	    final Intent share = new Intent(android.content.Intent.ACTION_SEND);
	    share.setType("text/plain");

	    // gets the list of intents that can be loaded.
	    final List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
	    if (!resInfo.isEmpty()){
	        for (final ResolveInfo info : resInfo) {
	            if (info.activityInfo.packageName.toLowerCase().contains(type) ||
	                    info.activityInfo.name.toLowerCase().contains(type) ) {
	                share.putExtra(Intent.EXTRA_SUBJECT,  konu );
	                share.putExtra(Intent.EXTRA_TEXT,     içerik);
	                // Setting the package limits the chooser to the matched app; the extras are
	                // set only on a match.
	                share.setPackage(info.activityInfo.packageName);
	                found = true;
	                break;
	            }
	        }
	        if (!found){
				Toast.makeText(this, "İlgili uygulama bulunamadı.", Toast.LENGTH_LONG).show();
				return;
	        }
	            

	        // Because the package is set, the chooser can list only activities from that one app.
	        startActivity(Intent.createChooser(share, "Select"));
	    }
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same handling as HaberActivity: a scan result that starts with the configured prefix
		// opens DokumanImzalamaActivity with status "1" after a 100 ms buzz. Other OK results get
		// a 500 ms buzz and a warning; cancelled or unknown results get a 300 ms buzz and a
		// console line.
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
    
	public void alertMessageWarn(String title, String message)
	{
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
        {
		    @Override
		    public void onClick(DialogInterface dialog, int which) 
		    {
		    }
		};
		
		// The empty listener means the Tamam button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(title);
		builder.setMessage(message)
		.setPositiveButton("Tamam", dialogClickListener).show();
	}

	@Override
	public void onBackPressed()
	{
		// super finishes this activity, and overridePendingTransition must follow it directly to
		// replace the default exit animation with the right slide.
		super.onBackPressed();	
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
