/*
 * Shows one event's details, all read from the extras of the launching Intent: title, place,
 * phone, address, image, HTML body, a category icon and a start–end range built from timestamps in
 * seconds. Three rows hand off to other apps: one dials the phone, one opens MapActivity with the
 * coordinates, and one inserts a calendar event. A share button toggles three hidden share buttons
 * with animations, with the open state kept in issharebtnclicked. Two of them route text through
 * initShareIntent, which picks a send target by a name keyword, and the third opens an email
 * composer.
 */
package garribex.pendikbelediyesi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.listeler.RightListFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class EtkinlikDetayActivity extends BaseActivity{

	TextView title,yer,tarih,content,adres,tel;
	ImageView image,kategori_icon;
	LinearLayout l1,l2,l3;
	RelativeLayout sharebutonlari;
	public ImageLoader imageLoader;
	/**
	 * The launching Intent is kept in a field so the click listeners can read its extras later.
	 */
	Intent i;
	String tel_no,adres_str;
	Button shareMessagebtn,shareFacebtn,shareTwitterbtn,sharebtn;
	
	public EtkinlikDetayActivity() {
		super(R.string.pendik);
		
	}
	/**
	 * Starts false to match the share buttons being made invisible in onCreate; the share button
	 * listener flips it on every tap.
	 */
	boolean issharebtnclicked=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detayetkinlik);
 		i=getIntent();
 		final String link = i.getStringExtra("link");
		String baslik =  i.getStringExtra("baslik");
		// Built once as "title - link" with markup stripped by Html.fromHtml, and final so the
		// share listeners can capture it.
		final String shareMessage = Html.fromHtml(baslik) +	" - " + Html.fromHtml(link);
 		imageLoader = new ImageLoader(this);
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
 		sharebutonlari=(RelativeLayout) findViewById(R.id.sharebutonlari);
 		shareFacebtn.setVisibility(View.INVISIBLE);
 		shareTwitterbtn.setVisibility(View.INVISIBLE);
 		shareMessagebtn.setVisibility(View.INVISIBLE);

		
 		image=(ImageView)findViewById(R.id.etkinlikphoto);
 		title=(TextView)findViewById(R.id.etkinliktitle);
 		yer=(TextView)findViewById(R.id.etkinlikyer);
 		tarih=(TextView)findViewById(R.id.etkinliktarih);
 		content=(TextView)findViewById(R.id.etkinlikdetay);
 		l1 = (LinearLayout)findViewById(R.id.layout1);
 		l2 = (LinearLayout)findViewById(R.id.layout2);
 		l3 = (LinearLayout)findViewById(R.id.layout3);
 		kategori_icon = (ImageView)findViewById(R.id.kategori_icon);
 		
 		tel = (TextView)findViewById(R.id.textViewTel);
 		tel_no = i.getStringExtra("tel");
 		// A missing phone arrives as the literal text "null" and is replaced by "", so the label
 		// reads "Telefon: " and the dial row does nothing. The "tel", "adres" and "kategori"
 		// extras must be present, because methods are called on them directly.
 		if(tel_no.equals("null"))
			tel_no = "";
 		tel.setText("Telefon: " + tel_no);
 		adres = (TextView)findViewById(R.id.textViewAdres);
 		adres_str = i.getStringExtra("adres");
 		if(adres_str.equalsIgnoreCase("null"))
 			adres_str = "";
 		adres.setText("Adres: " + adres_str);
 		
 	

 		imageLoader.DisplayImage(i.getStringExtra("foto"), image, 1);
 		title.setText(i.getStringExtra("baslik"));
 		yer.setText(i.getStringExtra("yer"));
 		
 		final DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
 		Calendar calStart = Calendar.getInstance();
 		// The extras are in seconds and are scaled to milliseconds, so 90 becomes 90000 ms. A
 		// missing extra defaults to 0, which is the epoch.
 		calStart.setTimeInMillis(i.getLongExtra("baslangic",0)*1000);
 	
 		
 		Calendar calEnd = Calendar.getInstance();
 		calEnd.setTimeInMillis(i.getLongExtra("bitis",0)*1000);
 		
 		
 		// Both ends are printed as dd.MM.yyyy HH:mm:ss in the device's default time zone, joined
 		// by " - ".
 		tarih.setText(formatter.format(calStart.getTime()) + " - " + formatter.format(calEnd.getTime()));
 		
 		content.setText(Html.fromHtml(i.getStringExtra("icerik")));
 		// Lets the body text scroll inside its own view.
 		content.setMovementMethod(new ScrollingMovementMethod());
 		
 		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.titlebaretkinlikdetay);
        actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		ImageButton kapat = (ImageButton) findViewById(R.id.leftpanel);
		ImageButton right = (ImageButton) findViewById(R.id.rightpanel);
		
		String kategori  =i.getStringExtra("kategori");
		TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText("Etkinlik");
		
		
		
		// Exact, case-sensitive slugs are matched; any other category leaves the icon as the
		// layout defines it.
		if(kategori.equals("sergi"))
		{

			kategori_icon.setImageResource(R.drawable.filtresergi);

		}else if(kategori.equals("tiyatro")){

			kategori_icon.setImageResource(R.drawable.filtretiyatro);
			
		}else if(kategori.equals("cocuk-sinemasi")){
			kategori_icon.setImageResource(R.drawable.filtrecocuksinema);
			
		}else if(kategori.equals("yazi-siir")){
			kategori_icon.setImageResource(R.drawable.filtreyazisiir);
			
		}else if(kategori.equals("cocuk-tiyatrosu")){
			kategori_icon.setImageResource(R.drawable.filtrecocuktiyatro);
			
		}else if(kategori.equals("anma-programi")){
			kategori_icon.setImageResource(R.drawable.filtreanma);
			
		}else if(kategori.equals("konser")){
			kategori_icon.setImageResource(R.drawable.filtrekonser);
			
		}else if(kategori.equals("sinema")){
			kategori_icon.setImageResource(R.drawable.filtresinema);
			
		}else if(kategori.equals("kutuphane-programi")){
			kategori_icon.setImageResource(R.drawable.filtrekutuphane);
			
		}else if(kategori.equals("sohbet")){
			kategori_icon.setImageResource(R.drawable.filtresohbet);
			
		}
		l1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					
				Intent dial = new Intent();
			    dial.setAction(Intent.ACTION_DIAL);
			    dial.setData(Uri.parse("tel:"+tel_no));
			    
			    // The dialer opens only when a number remains after trimming, so an empty or
			    // "null" phone is ignored.
			    if (tel_no != null && !tel_no.trim().equalsIgnoreCase("")){
			        startActivity(dial);

			    }
				
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(EtkinlikDetayActivity.this,MapActivity.class);
				// Missing coordinates default to 0.0.
				intent.putExtra("lat", i.getDoubleExtra("lat",0));
				intent.putExtra("lng", i.getDoubleExtra("lng",0));
				intent.putExtra("adres", i.getStringExtra("adres"));
				intent.putExtra("title", i.getStringExtra("baslik"));
				startActivity(intent);
				
			}
		});
		l3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.i("Baslangic:", "" + i.getLongExtra("baslangic",0));
				Log.i("Bitis:", "" + i.getLongExtra("bitis",0));
				Calendar cal = Calendar.getInstance();
				
				Log.i("Bitis:", "" + cal.getTimeInMillis());
				// The calendar insert uses the same seconds-to-milliseconds scaling as the
				// displayed range and is marked as not all-day.
				Intent intent = new Intent(Intent.ACTION_INSERT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("beginTime", i.getLongExtra("baslangic",0)*1000);
				intent.putExtra("allDay", false);
				intent.putExtra("endTime", i.getLongExtra("bitis",0)*1000);		 
				intent.putExtra("title", i.getStringExtra("baslik"));
				
				startActivity(intent);
			}
		});
		kapat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showSecondaryMenu();
			}
		});
		sharebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View view) {

				// Opening makes the three buttons visible and plays the move, move1 and move2
				// animations. Closing plays the reverse animations and hides the buttons again.
				if(issharebtnclicked==false){
					shareFacebtn.setVisibility(View.VISIBLE);
			 		shareTwitterbtn.setVisibility(View.VISIBLE);
			 		shareMessagebtn.setVisibility(View.VISIBLE);
					issharebtnclicked=true;
					
					Animation shakeface = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move1);
					shareFacebtn.startAnimation(shakeface);
					Animation shake = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move);
					shareTwitterbtn.startAnimation(shake);
					
					Animation shakemail = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move2);
					shareMessagebtn.startAnimation(shakemail);
					
					sharebtn.setBackgroundResource(R.drawable.sharebtn_clicked);
					
				}else{
					// Stops any open animation still running, so each reverse animation starts
					// fresh; each reverse listener clears its animation when it ends.
					shareFacebtn.clearAnimation();
					shareTwitterbtn.clearAnimation();
					shareMessagebtn.clearAnimation();
					
					Animation shakeface = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move1_reverse);
					shakeface.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							shareFacebtn.clearAnimation();
						}
					});
					shareFacebtn.startAnimation(shakeface);
					
					Animation shake = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move_reverse);
					shareTwitterbtn.startAnimation(shake);
					shake.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							shareTwitterbtn.clearAnimation();
						}
					});
					
					Animation shakemail = AnimationUtils.loadAnimation(EtkinlikDetayActivity.this, R.anim.move2_reverse);
					shakemail.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							shareMessagebtn.clearAnimation();
						}
					});
					shareMessagebtn.startAnimation(shakemail);
					
					
					shareFacebtn.setVisibility(View.INVISIBLE);
					shareTwitterbtn.setVisibility(View.INVISIBLE);
					shareMessagebtn.setVisibility(View.INVISIBLE);
					sharebtn.setBackgroundResource(R.drawable.sharebtn_notclicked);
					issharebtnclicked=false;
				}
			}
		});
 		shareFacebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// "face" is matched as a lowercase substring against installed send targets in
				// initShareIntent.
				initShareIntent("face", shareMessage,"");
			}
		});
 		shareTwitterbtn.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View arg0) {
				initShareIntent("twi",shareMessage,"");
			}
		});
 		shareMessagebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A mailto with no address and an empty subject opens an email composer with the
				// share text as the body. This local i shadows the field only inside this
				// listener.
				Intent i  = new	Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto","", null));
				i.putExtra(Intent.EXTRA_SUBJECT, "");
				i.putExtra(Intent.EXTRA_TEXT, shareMessage);
				startActivity(i);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		long[] pattern=new long[2];
		final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		if (resultCode == Activity.RESULT_OK) {
	        String dataUrl = data.getStringExtra("SCAN_RESULT"); 
	        String barcodePrefix = getString(R.string.belge_dogrula_url_prefix);
	         
	        // A wrong prefix gets a 500 ms vibration and a warning dialog. A match gets 100 ms and
	        // opens DokumanImzalamaActivity with status "1" and the scanned URL.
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
	 * Queries every activity that accepts a text/plain ACTION_SEND and takes the first one, in the
	 * returned order, whose package or class name in lowercase contains type. For example, type
	 * "twi" would match a package named com.example.twiapp. type must therefore be lowercase to
	 * match. The intent is then pinned to that package and shown through a chooser. If nothing
	 * matches, a toast is shown, and if no activity accepts the intent at all, nothing happens.
	 */
	private void initShareIntent(String type,String içerik,String konu) {
		boolean found = false;
		
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		
	
		// gets the list of intents that can be loaded.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.toLowerCase().contains(type)
						|| info.activityInfo.name.toLowerCase().contains(
								type)) {
					share.putExtra(android.content.Intent.EXTRA_SUBJECT,
							konu);
					share.putExtra(android.content.Intent.EXTRA_TEXT, içerik);
					share.setPackage(info.activityInfo.packageName);
					found = true;
					break;
				}
			}
			if (!found) {
				Toast.makeText(this, "İlgili uygulama bulunamadı.",
						Toast.LENGTH_LONG).show();
				return;
			}
			startActivity(Intent.createChooser(share, "Select"));
		}
	}
	@Override
	public void onBackPressed() {
		// Unlike DuyuruActivity, this finishes the screen and returns to the previous one with a
		// slide animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
