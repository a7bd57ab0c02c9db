/*
 * Runs the municipal app's home screen: a headline slider, a list with three tabs (events, news,
 * announcements), a sliding right menu and shortcut buttons. On first launch it fills static
 * caches such as Etkinlikler, Haberler, Duyurular and Mansetler through PostMethods in AsyncTasks,
 * then binds adapters to them on the main thread. Later launches reuse the non-empty caches and
 * skip the network. The field index ties the shown adapter to the list that item clicks read, so
 * the two must always change together. The event filter goes to the "filter" preferences, is
 * turned into a query URL in URLs.etkinlik_url and is refetched after FilterListActivity returns.
 */
package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.listeler.AdapterEtkinlikList;
import garribex.pendikbelediyesi.listeler.AdapterHaberList;
import garribex.pendikbelediyesi.listeler.FilterListActivity;
import garribex.pendikbelediyesi.listeler.FilterOptions;
import garribex.pendikbelediyesi.listeler.ImageAdapter;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Bildirim;
import garribex.pendikbelediyesi.objeler.Bildirimler;
import garribex.pendikbelediyesi.objeler.CurrentActivity;
import garribex.pendikbelediyesi.objeler.Duyurular;
import garribex.pendikbelediyesi.objeler.Etkinlikler;
import garribex.pendikbelediyesi.objeler.Haberler;
import garribex.pendikbelediyesi.objeler.Mansetler;

import java.net.URL;
import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class MainActivity extends BaseActivity {
	ListView listView;
	
	/**
	 * Selected tab: 0 events, 1 news, any other value announcements. It starts at 1 because both
	 * load paths first show adapterHaber.
	 */
	private int index=1;
	ProgressDialog progressDialog;
	ImageView splash;
	LinearLayout splashLayout;
	ActionBar actionBar;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	ViewPager myPager;
	PostMethods postMethods;
	AdapterEtkinlikList adapterEtkinlik;
	AdapterHaberList adapterHaber;
	AdapterHaberList adapterDuyuru;
	LinearLayout filterLayout;
	Button etkinlikler;
	Button haberler;
	Button duyurular;
	/**
	 * Query string of selected event categories built by setFilterOptions, without the trailing
	 * '&'.
	 */
	String filtre;
	ArrayList<Bildirim> bildirimList=new ArrayList<Bildirim>();
	public ImageLoader imageLoader;

	private ViewFlow viewFlow;
	CircleFlowIndicator indic;
	LinearLayout loadingLayout;
	Handler handler;
	Runnable runnable;
	
	public MainActivity() {
		super(R.string.pendik);
	}
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_main);
		 // This is set before the connection check, so it holds even when the rest of the setup is
		 // skipped.
		 CurrentActivity.value=1;
		 // Without a connection only the layout is set, and none of the views, adapters, listeners
		 // or tasks below are created.
		 if (hasConnection()) {
			
			// This writes the current FilterOptions flags to preferences. The setFilterOptions
			// call in loadingBackgroundEtkinlikler then reads those same values back.
			resetFilterList();
			 // Passing 0 clears the window's animation style, so the splash appears without a
			 // transition.
			 getWindow().setWindowAnimations(0);
			 splash=(ImageView)findViewById(R.id.splash);
			 View headerview = getLayoutInflater().inflate(R.layout.headermainlistview,null);
			 actionBar=getSupportActionBar();
			 // The action bar stays hidden behind the splash until the headline data is ready, or
			 // until the progress dialog's cancel button is pressed.
			 actionBar.hide();
			 imageLoader=new ImageLoader(MainActivity.this);
			 getSlidingMenu().setMode(2);
			 getSlidingMenu().setTouchModeAbove(2);
			 getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
			 getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
			 
			 listView=(ListView) findViewById(R.id.listViewMain);
			 
			 // The header must be added before any setAdapter call, because older ListView
			 // versions reject addHeaderView afterwards. The header is also why click positions
			 // are shifted by one. It is no clickable row, so a tap on it reaches no row listener.
			 listView.addHeaderView(headerview, null, false);
			 listView.setDivider(null);
			 
			 viewFlow = (ViewFlow) findViewById(R.id.viewflow);
			 indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
			 
			 splashLayout=(LinearLayout)findViewById(R.id.splashLinearLayout);
			 loadingLayout=(LinearLayout)findViewById(R.id.splashLayout);
			 
			 
			    postMethods=new PostMethods(MainActivity.this);
			    // An empty static event list means nothing has been fetched in this process yet. A
			    // non-empty one is reused as is, so reopening the screen makes no new requests.
			    if(Etkinlikler.etkinlikler.size()==0){
			    	new loadingBackgroundEtkinlikler().execute();
				}
				else{
					 adapterEtkinlik=new AdapterEtkinlikList(MainActivity.this,Etkinlikler.etkinlikler_listview);
					 adapterHaber=new AdapterHaberList(MainActivity.this, Haberler.haberler);
					 adapterDuyuru=new AdapterHaberList(MainActivity.this, Duyurular.duyurular);
					 listView.setAdapter(adapterHaber);
					 
				}
			    
			    // The headline and notification tasks run only when the headline cache is empty.
			    if(Mansetler.mansetler.size()==0){
			    	new loadingBackgroundManset().execute();
			    	new loadingBackgroundBildirimler().execute();
			    }
			    else{
			    	// This branch does the same work as loadingBackgroundManset.onPostExecute and
			    	// loadingBackgroundBildirimler.onPostExecute, using the cached data.
			    	actionBar.show();
			    	splash.setVisibility(View.GONE);
			    	splashLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			    	viewFlow.setAdapter(new ImageAdapter(MainActivity.this));
					viewFlow.setFlowIndicator(indic);
					viewFlow.setSelection(0);
			    	getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.menu_frame_two, new RightListFragment())
					.commit();
			    }
				
					 handler = new Handler();
					 filterLayout=(LinearLayout)findViewById(R.id.filterlayout);
					     listView.setTextFilterEnabled(true); 
					     listView
							.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
									Intent i=null;
									// the list has a header view, so item positions are shifted by one
									int itemIndex=pos-1;
									// The list is read by the same index as the adapter set by the
									// tab buttons. A mismatch would open the wrong record or go
									// out of range.
									if(index==0){
										 i=new Intent(MainActivity.this, EtkinlikDetayActivity.class);
										 
										 i.putExtra("baslik", Etkinlikler.etkinlikler.get(itemIndex).baslik);
										 i.putExtra("icerik", Etkinlikler.etkinlikler.get(itemIndex).icerik);
										 i.putExtra("yer", Etkinlikler.etkinlikler.get(itemIndex).yer);
										 i.putExtra("tarih", Etkinlikler.etkinlikler.get(itemIndex).tarih);
										 i.putExtra("kategori", Etkinlikler.etkinlikler.get(itemIndex).kategori);
										 // Start and end times are stored as strings and parsed to
										 // long here; a non-numeric value throws
										 // NumberFormatException.
										 i.putExtra("baslangic", Long.parseLong(Etkinlikler.etkinlikler.get(itemIndex).baslangic_saat));
										 i.putExtra("bitis", Long.parseLong(Etkinlikler.etkinlikler.get(itemIndex).bitis_saat));
										 i.putExtra("lat", Etkinlikler.etkinlikler.get(itemIndex).lat);
										 i.putExtra("lng", Etkinlikler.etkinlikler.get(itemIndex).lng);
										 i.putExtra("adres", Etkinlikler.etkinlikler.get(itemIndex).adres);
										 i.putExtra("foto", Etkinlikler.etkinlikler.get(itemIndex).photo);
										 i.putExtra("tel", Etkinlikler.etkinlikler.get(itemIndex).tel);
										 i.putExtra("link", Etkinlikler.etkinlikler.get(itemIndex).link);
										 
										
									}
									else if(index==1){
										 i=new Intent(MainActivity.this, HaberDetayActivity.class);
										 i.putExtra("baslik", Haberler.haberler.get(itemIndex).baslik);
										 i.putExtra("icerik", Haberler.haberler.get(itemIndex).icerik);
										 i.putExtra("tarih", Haberler.haberler.get(itemIndex).tarih);
										 i.putExtra("foto", Haberler.haberler.get(itemIndex).photo);
										 i.putExtra("link", Haberler.haberler.get(itemIndex).link);
										 // Only news items carry the gallery extra. Announcements
										 // go to the same detail screen without it.
										 i.putExtra("gallery", Haberler.haberler.get(itemIndex).getNewsGallery());
										
									}
									else{
										 i=new Intent(MainActivity.this, HaberDetayActivity.class);
										 i.putExtra("baslik", Duyurular.duyurular.get(itemIndex).baslik);
										 i.putExtra("icerik", Duyurular.duyurular.get(itemIndex).icerik);
										 i.putExtra("tarih", Duyurular.duyurular.get(itemIndex).tarih);
										 i.putExtra("foto", Duyurular.duyurular.get(itemIndex).photo);
										 i.putExtra("link", Duyurular.duyurular.get(itemIndex).link);
										 
									}
									startActivity(i);
									overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
								}
							});	
					 
					 
					 CustomPagerAdapter adapter=new CustomPagerAdapter();
					 myPager=(ViewPager)findViewById(R.id.customviewpager);
					 myPager.setAdapter(adapter);
					 myPager.setCurrentItem(0);
					 myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
								
								@Override
								public void onPageSelected(int position) {
									// Only two indicator dots exist: position 0 lights the first,
									// and any other position lights the second.
									if(position==0){
										((ImageView)findViewById(R.id.framedot1)).setImageResource(R.drawable.whitedot);
										((ImageView)findViewById(R.id.framedot2)).setImageResource(R.drawable.graydot);
									}
									else{
										((ImageView)findViewById(R.id.framedot1)).setImageResource(R.drawable.graydot);
										((ImageView)findViewById(R.id.framedot2)).setImageResource(R.drawable.whitedot);
									}
									
								}
								
								@Override
								public void onPageScrolled(int arg0, float arg1, int arg2) {
									
								}
								
								@Override
								public void onPageScrollStateChanged(int arg0) {
									
									
								}
							});
					 
					 
						etkinlikler=(Button)findViewById(R.id.anasayfa_etkinlikler);
						haberler=(Button)findViewById(R.id.anasayfa_haberler);
						duyurular=(Button)findViewById(R.id.anasayfa_duyurular);
						
						etkinlikler.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Each tab listener sets index, highlights its own button, greys
								// the other two and swaps the adapter. Only the events tab shows
								// the filter bar.
								index=0;
								etkinlikler.setBackgroundResource(R.drawable.tabmenu);
								etkinlikler.setTextColor(Color.parseColor("#000000"));
								
								haberler.setBackgroundColor(Color.parseColor("#EDEFF2"));
								duyurular.setBackgroundColor(Color.parseColor("#EDEFF2"));
								
								haberler.setTextColor(Color.parseColor("#A3ABB6"));
								duyurular.setTextColor(Color.parseColor("#A3ABB6"));
								
								findViewById(R.id.filterlayout).setVisibility(View.VISIBLE);
								// adapterEtkinlik is null until an event load finishes, and while
								// loadingBackgroundSadeceEtkinlikler runs, so this tab can show an
								// empty list.
								listView.setAdapter(adapterEtkinlik);
								
							}
						});
						
						
						
						haberler.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								index=1;
								haberler.setBackgroundResource(R.drawable.tabmenu);
								haberler.setTextColor(Color.parseColor("#000000"));
								
								etkinlikler.setBackgroundColor(Color.parseColor("#EDEFF2"));
								duyurular.setBackgroundColor(Color.parseColor("#EDEFF2"));
								
								etkinlikler.setTextColor(Color.parseColor("#A3ABB6"));
								duyurular.setTextColor(Color.parseColor("#A3ABB6"));
								
								findViewById(R.id.filterlayout).setVisibility(View.GONE);
								listView.setAdapter(adapterHaber);
							}
						});
						
						
						duyurular.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								index=2;
								duyurular.setBackgroundResource(R.drawable.tabmenu);
								duyurular.setTextColor(Color.parseColor("#000000"));
								
								haberler.setBackgroundColor(Color.parseColor("#EDEFF2"));
								etkinlikler.setBackgroundColor(Color.parseColor("#EDEFF2"));
								
								haberler.setTextColor(Color.parseColor("#A3ABB6"));
								etkinlikler.setTextColor(Color.parseColor("#A3ABB6"));
								
								findViewById(R.id.filterlayout).setVisibility(View.GONE);
								listView.setAdapter(adapterDuyuru);
								
								
							}
						});
						
						
						
						filterLayout.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent i = new Intent(MainActivity.this,FilterListActivity.class);
								// Request code 1 marks the filter screen. onActivityResult reloads
								// the events only for this code with RESULT_OK.
								startActivityForResult(i, 1);
								overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_down_animation); 
								
							}
						});
					 
					 
		 }
		
	 }

	/**
	 * Copies all 18 FilterOptions flags (index0 to index17) into the private "filter" preferences
	 * with one commit, under the keys setFilterOptions reads.
	 */
	private void resetFilterList(){
		SharedPreferences settings = getSharedPreferences("filter", MODE_PRIVATE);
		  SharedPreferences.Editor editor = settings.edit();
		  editor.putBoolean("index0", FilterOptions.index0);
		  editor.putBoolean("index1", FilterOptions.index1);
		  editor.putBoolean("index2", FilterOptions.index2);
		  editor.putBoolean("index3", FilterOptions.index3);
		  editor.putBoolean("index4", FilterOptions.index4);
		  editor.putBoolean("index5", FilterOptions.index5);
		  editor.putBoolean("index6", FilterOptions.index6);
		  editor.putBoolean("index7", FilterOptions.index7);
		  editor.putBoolean("index8", FilterOptions.index8);
		  editor.putBoolean("index9", FilterOptions.index9);
		  editor.putBoolean("index10", FilterOptions.index10);
		  editor.putBoolean("index11", FilterOptions.index11);
		  editor.putBoolean("index12", FilterOptions.index12);
		  editor.putBoolean("index13", FilterOptions.index13);
		  editor.putBoolean("index14", FilterOptions.index14);
		  editor.putBoolean("index15", FilterOptions.index15);
		  editor.putBoolean("index16", FilterOptions.index16);
		  editor.putBoolean("index17", FilterOptions.index17);
		  editor.commit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Any request code other than 1 is handled as a barcode scan that returns its text in the
	    // "SCAN_RESULT" extra.
	    if (requestCode == 1) {
	        if (resultCode == RESULT_OK) {
	        	 new loadingBackgroundSadeceEtkinlikler().execute();
	        }
	    }
	    else{
	    	
	    	 Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	         
			if (resultCode == RESULT_OK) {
				// Handle successful scan 
				String contents = data.getStringExtra("SCAN_RESULT");
				// Only scans whose text begins with the document-check URL prefix are accepted.
				// That text goes on unchanged as pageUrl, with status "1".
				if(contents.startsWith(getString(R.string.belge_dogrula_url_prefix)))
		        {
		         // The pattern {0, 100} means no delay, then a 100 ms buzz, and -1 means no
		         // repeat. A rejected scan buzzes for 500 ms, and a cancel or unknown result for
		         // 300 ms.
		         v.vibrate(new long[]{0, 100}, -1);
				 Intent intentDokumanImzala=new Intent(this, DokumanImzalamaActivity.class);
				 intentDokumanImzala.putExtra("status", "1"); //Belge dogrulama
				 intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
				 startActivity(intentDokumanImzala);
		        }
		        else
		        {
		            v.vibrate(new long[]{0, 500}, -1);
		            alertMessageWarn(getString(R.string.belge_dogrula_alert_title),getString(R.string.belge_dogrula_alert_message));
		        }
			 
			} else if (resultCode == RESULT_CANCELED) {
				// Handle cancel
				v.vibrate(new long[]{0, 300}, -1);
				System.out.println("Camera request cancelled!");
			} else {
				v.vibrate(new long[]{0, 300}, -1);
				System.out.println("unknown resultCode: " + resultCode);
			}
	    }
	}

		/**
		 * The View argument is not read. The headline comes from the flow's current selection, so
		 * position indexes Mansetler.mansetler directly.
		 */
		public void viewFlowClick(View v){
			int position=viewFlow.getSelectedItemPosition();
			
			// Every data_tip value, unknown ones included, opens HaberDetayActivity with the same
			// four extras. The headline's aciklama is passed as content, and no link or gallery is
			// passed.
			if(Mansetler.mansetler.get(position).data_tip.equals("etkinlik")){
				Intent i=new Intent(MainActivity.this, HaberDetayActivity.class);
				 i.putExtra("baslik", Mansetler.mansetler.get(position).baslik);
				 i.putExtra("icerik", Mansetler.mansetler.get(position).aciklama);
				 i.putExtra("foto", Mansetler.mansetler.get(position).fotograf);
				 i.putExtra("tarih", Mansetler.mansetler.get(position).tarih);
				 startActivity(i);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
			else if(Mansetler.mansetler.get(position).data_tip.equals("haber")){
				Intent i=new Intent(MainActivity.this, HaberDetayActivity.class);
				 i.putExtra("baslik", Mansetler.mansetler.get(position).baslik);
				 i.putExtra("icerik", Mansetler.mansetler.get(position).aciklama);
				 i.putExtra("foto", Mansetler.mansetler.get(position).fotograf);
				 i.putExtra("tarih", Mansetler.mansetler.get(position).tarih);
				 startActivity(i);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
			else if(Mansetler.mansetler.get(position).data_tip.equals("duyuru")){
				Intent i=new Intent(MainActivity.this, HaberDetayActivity.class);
				 i.putExtra("baslik", Mansetler.mansetler.get(position).baslik);
				 i.putExtra("icerik", Mansetler.mansetler.get(position).aciklama);
				 i.putExtra("foto", Mansetler.mansetler.get(position).fotograf);
				 i.putExtra("tarih", Mansetler.mansetler.get(position).tarih);
				 startActivity(i);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
			else{
				Intent i=new Intent(MainActivity.this, HaberDetayActivity.class);
				 i.putExtra("baslik", Mansetler.mansetler.get(position).baslik);
				 i.putExtra("icerik", Mansetler.mansetler.get(position).aciklama);
				 i.putExtra("foto", Mansetler.mansetler.get(position).fotograf);
				 i.putExtra("tarih", Mansetler.mansetler.get(position).tarih);
				 startActivity(i);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		}
		
		
		public void fragmentClickMethod(View v){
			// Dispatches by view id. The two dots page the pager, and the other ids open a feature
			// screen, an external app or the right menu. Unknown ids do nothing.
			switch (v.getId()) {
			case R.id.framedot1:
				myPager.setCurrentItem(0);
				break;
			case R.id.framedot2:
				myPager.setCurrentItem(1);
				break;
			case R.id.KentRehberi:
				// The application context is passed here, which is why startNewActivity adds
				// FLAG_ACTIVITY_NEW_TASK.
				startNewActivity(getApplicationContext(), "com.geomobis.cityinfocenter.pendik");
				
				break;
			case R.id.HizmetRehberi:
				CurrentActivity.value=4;
				 Intent i = new Intent(MainActivity.this, HizmetRehberiActivity.class);
				  startActivity(i);
				  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.EBelediye:
				CurrentActivity.value=11;
				// Both flags are set before the fragment is replaced, so the new RightListFragment
				// is created after they change. The secondary menu then slides open to show it.
				CurrentActivity.ebelediye=true;
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.menu_frame_two, new RightListFragment())
						.commit();
				showSecondaryMenu();
				break;
			case R.id.CozumNoktasi:
				
				 CurrentActivity.value=12;
				 Intent intent = new Intent(this, CozumNoktasiActivity.class); 
				 intent.putExtra("status", "0");
				 startActivity(intent);
				 overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.CanliYayin:
				CurrentActivity.value=7;
				 Intent intentCanliYayin = new Intent(this, CanliYayinActivity.class); 
				 startActivity(intentCanliYayin);
				 overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_left);
				break;

			default:
				break;
			}
		}
		
		 /**
		  * Loads the 18 category flags from preferences into FilterOptions, with true for any key
		  * not yet stored, and builds the event query from them. Example: with only index4 and
		  * index6 true, filtre becomes "kategoriler[0]=gezi&kategoriler[1]=konser" and the URL is
		  * host + "v1/etkinlik?" + that + "&" + URLs.api.
		  */
		 public void setFilterOptions(){
				SharedPreferences settings = getSharedPreferences("filter", MODE_PRIVATE);
				  
				 
				 FilterOptions.index0=settings.getBoolean("index0", true);
				 FilterOptions.index1=settings.getBoolean("index1", true);
				 FilterOptions.index2=settings.getBoolean("index2", true);
				 FilterOptions.index3=settings.getBoolean("index3", true);
				 FilterOptions.index4=settings.getBoolean("index4", true);
				 FilterOptions.index5=settings.getBoolean("index5", true);
				 FilterOptions.index6=settings.getBoolean("index6", true);
				 FilterOptions.index7=settings.getBoolean("index7", true);
				 FilterOptions.index8=settings.getBoolean("index8", true);
				 FilterOptions.index9=settings.getBoolean("index9", true);
				 FilterOptions.index10=settings.getBoolean("index10", true);
				 FilterOptions.index11=settings.getBoolean("index11", true);
				 FilterOptions.index12=settings.getBoolean("index12", true);
				 FilterOptions.index13=settings.getBoolean("index13", true);
				 FilterOptions.index14=settings.getBoolean("index14", true);
				 FilterOptions.index15=settings.getBoolean("index15", true);
				 FilterOptions.index16=settings.getBoolean("index16", true);
				 FilterOptions.index17=settings.getBoolean("index17", true);
					
				
				// The counter grows only for selected categories, so the bracket indexes stay
				// contiguous from 0 whatever flags are off.
				int kategoriIndex=0;
				filtre="";
				
				if(FilterOptions.index0){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=anma-toplantisi&";
					kategoriIndex++;
				}
				if(FilterOptions.index1){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=atolye-calismalari&";
					kategoriIndex++;
				}
				if(FilterOptions.index2){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=cocuk-programi&";
					kategoriIndex++;
				}
				if(FilterOptions.index3){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=festival-etkinlikleri&";
					kategoriIndex++;
				}
				if(FilterOptions.index4){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=gezi&";
					kategoriIndex++;
				}
				if(FilterOptions.index5){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=konferans&";
					kategoriIndex++;
				}
				if(FilterOptions.index6){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=konser&";
					kategoriIndex++;
				}
				if(FilterOptions.index7){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=kutlamalar&";
					kategoriIndex++;
				}
				if(FilterOptions.index8){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=seminer&";
					kategoriIndex++;
				}
				if(FilterOptions.index9){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=sergi&";
					kategoriIndex++;
				}
				if(FilterOptions.index10){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=sinema&";
					kategoriIndex++;
				}
				if(FilterOptions.index11){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=sohbet&";
					kategoriIndex++;
				}
				if(FilterOptions.index12){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=soylesi&";
					kategoriIndex++;
				}
				if(FilterOptions.index13){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=stand-up&";
					kategoriIndex++;
				}
				if(FilterOptions.index14){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=siir-dinletisi&";
					kategoriIndex++;
				}
				if(FilterOptions.index15){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=solen&";
					kategoriIndex++;
				}
				if(FilterOptions.index16){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=tiyatro&";
					kategoriIndex++;
				}
				if(FilterOptions.index17){
					filtre= filtre+"kategoriler["+kategoriIndex+"]=yarisma&";
					kategoriIndex++;
				}
				
				// With no category selected, etkinlik_url is emptied. Both event loaders then fall
				// back to the unfiltered URLs.etkinlikler.
				if(!filtre.equals("")){
					// drop the trailing '&'
					filtre=filtre.substring(0, filtre.length()-1);
					URLs.etkinlik_url=URLs.host+"v1/etkinlik?"+filtre+"&"+URLs.api;
					Log.i("URL", URLs.etkinlik_url);
				}else{
					URLs.etkinlik_url="";
				}
			}
		 
		 
		 

		/**
		 * Only builds the dialog and stores it in progressDialog; showing it is up to whoever
		 * calls show() on that field.
		 */
		public void CreateDialog(String getMessage){
			progressDialog=new ProgressDialog(this);
			progressDialog.setMessage(getMessage);
			progressDialog.setCancelable(true);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"İptal",new DialogInterface.OnClickListener() {
				
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling does the same splash teardown as a finished headline load, so the
					// user is not left on the splash screen.
					actionBar.show();
					splash.setVisibility(View.GONE);
			    	splashLayout.setBackgroundColor(Color.parseColor("#ffffff"));
					progressDialog.dismiss();
				}
			});
			
		}
		
		/**
		 * Shows one "Tamam" button with an empty listener. A button press dismisses the dialog by
		 * itself, so nothing else is needed.
		 */
		public void alertMessageWarn(String Title,String Message){
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			       
			    }
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle(Title);
			builder.setMessage(Message).setPositiveButton("Tamam", dialogClickListener)
			    .show();
		}
		/**
		 * Yes/No dialog in which "Evet" opens a fixed web page through ACTION_VIEW, and "Hayır"
		 * just closes it.
		 */
		public void alertMessage(String Title,String Message){
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	String url = "http://203.0.113.10/CityInfoCenter/cityguidepublic";
			            Intent i = new Intent(Intent.ACTION_VIEW);
			            i.setData(Uri.parse(url));
			            startActivity(i);
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			            break;
			        }
			    }
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle(Title);
			builder.setMessage(Message).setPositiveButton("Evet", dialogClickListener)
			    .setNegativeButton("Hayır", dialogClickListener).show();
		}
		
		public void startNewActivity(Context context, String packageName) {
		    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		    if (intent == null) {
		        // Not installed: open the app's store page instead
		        intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("market://details?id=" + packageName));
		    }
		    // Starting an activity from a non-Activity context, such as the application context
		    // used by fragmentClickMethod, requires FLAG_ACTIVITY_NEW_TASK.
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		}
		
		/**
		 * On "Evet" it brings the home screen forward and then ends the whole process with
		 * System.exit(0), which skips the normal finish of the activity.
		 */
		public void alertMessageCikis(String Title,String Message){
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	Intent intent = new Intent(Intent.ACTION_MAIN);
	                	intent.addCategory(Intent.CATEGORY_HOME);
	                	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                	startActivity(intent);
	                	System.exit(0);
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			            break;
			        }
			    }
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle(Title);
			builder.setMessage(Message).setPositiveButton("Evet", dialogClickListener)
			    .setNegativeButton("Hayır", dialogClickListener).show();
		}
		
		/**
		 * Fetches headlines off the main thread, then on the main thread binds the slider and
		 * removes the splash. The Long result is always null and is not used.
		 */
		private class loadingBackgroundManset extends AsyncTask<URL, Integer, Long> {
			 @Override
			 protected void onPreExecute() {
		          super.onPreExecute();
		     }
		     @Override
		     protected Long doInBackground(URL... urls) {
		    	postMethods.getJSON_Manset(URLs.manset);
		        return null;
		     }
		     @Override
		     protected void onPostExecute(Long result) {
		    	 // The adapter is created only after getJSON_Manset has returned, so it is built
		    	 // from the freshly filled headline data.
		    	 viewFlow.setAdapter(new ImageAdapter(MainActivity.this));
		 		viewFlow.setFlowIndicator(indic);
		 		viewFlow.setSelection(0);
		 		actionBar.show();
				splash.setVisibility(View.GONE);
		    	splashLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		       }
         }
		
		
		/**
		 * Clears the static notification list on the main thread before the task starts.
		 * Background work is empty, and afterwards the right menu fragment is recreated from the
		 * cleared list.
		 */
		private class loadingBackgroundBildirimler extends AsyncTask<URL, Integer, Long> {
			 @Override
			 protected void onPreExecute() {
		          Bildirimler.bildirimler.clear();
		          super.onPreExecute();
		     }
		     @Override
		     protected Long doInBackground(URL... urls) {
		        return null;
		     }
		     @Override
		     protected void onPostExecute(Long result) {
		    	 getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment())
				.commit();
		        }
         }
		
		
		/**
		 * Used for the first load. It fetches events, news and announcements in one background
		 * pass, then builds all three adapters.
		 */
		private class loadingBackgroundEtkinlikler extends AsyncTask<URL, Integer, Long> {
			 @Override
			 protected void onPreExecute() {
		          // This runs on the main thread before doInBackground, so URLs.etkinlik_url is
		          // built before the fetch reads it.
		          setFilterOptions();
		          loadingLayout.setVisibility(View.VISIBLE);
		          super.onPreExecute();
		     }
		     @Override
		     protected Long doInBackground(URL... urls) {
		    	 // The empty check is repeated in the background. A non-empty cache skips all
		    	 // three fetches, but the adapters are still rebuilt afterwards.
		    	 if(Etkinlikler.etkinlikler.size()==0){
		    		 if(!URLs.etkinlik_url.equals("")){
						 postMethods.getJSON_Etkinlikler(URLs.etkinlik_url);
					 }else{
						 postMethods.getJSON_Etkinlikler(URLs.etkinlikler);
					 }
					 // The second argument picks the target list: 0 for news and 1 for
					 // announcements, going by which URL is paired with each.
					 postMethods.getJSON_Haberler(URLs.haberler,0);
					 postMethods.getJSON_Haberler(URLs.duyurular,1);
		    	 }
					 
		        return null;
		     }
		     @Override
		     protected void onPostExecute(Long result) {
		    	 adapterEtkinlik=new AdapterEtkinlikList(MainActivity.this,Etkinlikler.etkinlikler_listview);
		    	 adapterHaber=new AdapterHaberList(MainActivity.this, Haberler.haberler);
				 adapterDuyuru=new AdapterHaberList(MainActivity.this, Duyurular.duyurular);
				 // News is shown because index starts at 1. The item click handler reads the list
				 // for whichever tab index names.
				 listView.setAdapter(adapterHaber);
				 loadingLayout.setVisibility(View.GONE);
		        }
         }
		
		/**
		 * Reloads only the events after the filter changes, and leaves the news and announcement
		 * caches untouched.
		 */
		private class loadingBackgroundSadeceEtkinlikler extends AsyncTask<URL, Integer, Long> {
			 @Override
			 protected void onPreExecute() {
				 // Shown lists are refilled off the main thread below, so nothing shows them meanwhile.
				 listView.setAdapter(adapterEtkinlik=null);
				 // Clearing both lists first forces a fresh fetch with the new filter rather than
				 // appending to the old lists.
				 Etkinlikler.etkinlikler.clear();
				 Etkinlikler.etkinlikler_listview.clear();
				 setFilterOptions();
				 loadingLayout.setVisibility(View.VISIBLE);
				 // The other two tabs are disabled until onPostExecute, so the user cannot leave
				 // the events tab while its list is being refilled.
				 haberler.setEnabled(false);
				 duyurular.setEnabled(false);
		          super.onPreExecute();
		     }
		     @Override
		     protected Long doInBackground(URL... urls) {
				 if(!URLs.etkinlik_url.equals("")){
					 postMethods.getJSON_Etkinlikler(URLs.etkinlik_url);
				 }else{
					 postMethods.getJSON_Etkinlikler(URLs.etkinlikler);
				 }
					 
		        return null;
		     }
		     @Override
		     protected void onPostExecute(Long result) {
		    	 // This adapter is built on etkinlikler, while the first load builds it on
		    	 // etkinlikler_listview; both lists are cleared before this task's fetch.
		    	 adapterEtkinlik=new AdapterEtkinlikList(MainActivity.this, Etkinlikler.etkinlikler);
				  loadingLayout.setVisibility(View.GONE);
					 // The events list is shown whatever tab was shown before. index is not
					 // changed here, and the filter bar is reachable only from the events tab.
					 listView.setAdapter(adapterEtkinlik);
					 haberler.setEnabled(true);
					 duyurular.setEnabled(true);
		        }
         }
	
		@Override
		public void onBackPressed() {
				// Back is replaced by an exit confirmation. Confirming ends the process through
				// alertMessageCikis instead of only finishing this activity.
				alertMessageCikis("Çıkış", "Uygulamadan çıkmak istediğinize emin misiniz?");
		}
	
	 
}
