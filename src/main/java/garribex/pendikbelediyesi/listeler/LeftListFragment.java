/*
 * Drives a slide-out navigation menu. It is a list that shows one of three fixed menus (main, a
 * Başkan submenu and a Güncel submenu) and turns taps into activity launches, external intents or
 * a contact dialog. Which menu is shown and which row is painted as selected both come from static
 * flags and the value field in CurrentActivity, so that state outlives this fragment and each new
 * instance reads it again in onActivityCreated. onListItemClick writes those flags before it
 * switches adapters or starts the target, and SampleAdapter.getView reads them to choose header
 * layouts, dividers and highlight colours. Two AsyncTask classes add timed behaviour: one restores
 * a pressed row after a second, and the other launches an activity after a delay.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.PollActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.BaseActivity;
import garribex.pendikbelediyesi.BaskanGunlukActivity;
import garribex.pendikbelediyesi.BaskanOzgecmisActivity;
import garribex.pendikbelediyesi.BaskaninMesajiActivity;
import garribex.pendikbelediyesi.CanliYayinActivity;
import garribex.pendikbelediyesi.DuyuruActivity;
import garribex.pendikbelediyesi.HaberActivity;
import garribex.pendikbelediyesi.HizmetRehberiActivity;
import garribex.pendikbelediyesi.IhaleActivity;
import garribex.pendikbelediyesi.MainActivity;
import garribex.pendikbelediyesi.ProjelerActivity;
import garribex.pendikbelediyesi.UygulamaHakkinda;
import garribex.pendikbelediyesi.objeler.CurrentActivity;
import garribex.pendikbelediyesi.objeler.IntentSpeed;
import garribex.pendikbelediyesi.takvim.CalendarView;

import java.net.URL;

public class LeftListFragment extends ListFragment {

	/**
	 * Main menu, indexed 0 to 15. onListItemClick and getView both hard-code these indexes, so
	 * inserting or reordering an entry means changing every position check in both.
	 */
	SampleAdapter adapter;
	/**
	 * Başkan submenu: index 0 is the header row and 1 to 4 are its pages.
	 */
	SampleAdapter adapterBaskan;
	/**
	 * Güncel submenu: index 0 is the header row and 1 to 3 open news, announcements and tenders.
	 */
	SampleAdapter adapterGuncel;
	/**
	 * Set in onActivityCreated and used by the header arrows in getView to put the main menu back.
	 */
	ListView lv;
	Context context;
	int maxElement=10;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.context = getActivity();
		// getListView in onActivityCreated needs this layout to contain a ListView with the id
		// android.R.id.list, because ListFragment looks the list up by that id.
		View view = inflater.inflate(R.layout.list, null);
		
		
		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		lv = getListView();
		// Dark divider, one pixel high, between rows.
		ColorDrawable color= new ColorDrawable(Color.parseColor("#4E5666"));
		lv.setDivider(color);
		lv.setDividerHeight(1);
		
		// Index 0 is the Başkan entry that opens its submenu, and 10 and 14 are section dividers
		// drawn by getView. Every other index matches a branch in onListItemClick.
		adapter = new SampleAdapter(getActivity());
		adapter.add(new SampleItem("Başkan", android.R.drawable.ic_menu_search,0));
		adapter.add(new SampleItem("Anasayfa", R.drawable.anasayfa_logo, R.drawable.anasayfa_beyaz_logo));
		adapter.add(new SampleItem("Güncel", R.drawable.guncel_logo, R.drawable.guncel_beyaz_logo));
		adapter.add(new SampleItem("Etkinlikler", R.drawable.etkinlikler_logo, R.drawable.etkinlikler_beyaz_logo));
		adapter.add(new SampleItem("Hizmet Rehberi", R.drawable.hizmet_rehberi_logo, R.drawable.hizmet_rehberi_beyaz_logo));
		adapter.add(new SampleItem("Kent Rehberi", R.drawable.kent_rehberi_logo, R.drawable.kent_rehberi_beyaz_logo));
		adapter.add(new SampleItem("Projeler", R.drawable.projeler_logo, R.drawable.projeler_beyaz_logo));
		adapter.add(new SampleItem("Canlı Yayın", R.drawable.canli_yayin_logo, R.drawable.canli_yayin_beyaz_logo));
		adapter.add(new SampleItem("İletişim", R.drawable.iletisim_logo, R.drawable.iletisim_beyaz_logo));
		adapter.add(new SampleItem("Anket", R.drawable.noimage, R.drawable.noimage));
		adapter.add(new SampleItem("Sosyal Medya", android.R.drawable.ic_menu_search,0));
		adapter.add(new SampleItem("Facebook", R.drawable.logo_facebook, R.drawable.logo_facebook_beyaz));
		adapter.add(new SampleItem("Twitter", R.drawable.logo_twitter, R.drawable.logo_twitter_beyaz));
		adapter.add(new SampleItem("Youtube", R.drawable.logo_youtube, R.drawable.logo_youtube_beyaz));
		adapter.add(new SampleItem("Uygulama", android.R.drawable.ic_menu_search,0));
		adapter.add(new SampleItem("Uygulama Hakkında", R.drawable.uygulama_hakkinda_logo, R.drawable.uygulama_hakkinda_beyaz_logo));
		
		adapterBaskan = new SampleAdapter(getActivity());
		adapterBaskan.add(new SampleItem("Başkan", 0,0));
		adapterBaskan.add(new SampleItem("Özgeçmiş", R.drawable.baskan_cv, R.drawable.baskan_cv_beyaz));
		adapterBaskan.add(new SampleItem("Başkanın Günlüğü", R.drawable.baskan_gunluk, R.drawable.baskan_gunluk_beyaz));
		adapterBaskan.add(new SampleItem("Başkanın Mesajı", R.drawable.baskan_mesaj, R.drawable.baskan_mesaj_beyaz));
		adapterBaskan.add(new SampleItem("Başkana Mesaj", R.drawable.baskana_mesaj, R.drawable.baskana_mesaj_beyaz));
		
		adapterGuncel = new SampleAdapter(getActivity());
		adapterGuncel.add(new SampleItem("Güncel", android.R.drawable.ic_menu_search,0));
		adapterGuncel.add(new SampleItem("Haberler", R.drawable.haberler_logo, R.drawable.haberler_beyaz_logo));
		adapterGuncel.add(new SampleItem("Duyurular", R.drawable.duyurular_logo, R.drawable.duyurular_beyaz_logo));
		adapterGuncel.add(new SampleItem("İhaleler", R.drawable.ihaleler_logo, R.drawable.ihaleler_beyaz_logo));
		
		// Reopens the menu on the submenu that was active, since the flags are static and survive
		// the fragment. guncel is checked first, so if both flags were set the Güncel submenu
		// wins.
		if(CurrentActivity.guncel)
			setListAdapter(adapterGuncel);
		else if(CurrentActivity.baskan)
			setListAdapter(adapterBaskan);
		else
			setListAdapter(adapter);
	}

	/**
	 * Branch order decides meaning, because the same index means different things in each menu.
	 * The Başkan checks come first, then Güncel, then the plain main-menu indexes, which are
	 * reached only when no submenu branch matched. Example: with guncel set, index 2 fails "2 and
	 * baskan", fails "2 and not guncel", fails "1 and guncel" and lands on the Duyuru branch.
	 * Index 0 inside a submenu, and 10 and 14 in the main menu, match no branch, so taps on
	 * headers and dividers do nothing.
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);
		
		// Index 0 of the main menu swaps the list to the Başkan submenu in place. baskan is set
		// before setAdapter so that getView, run on the next layout, draws the submenu header at
		// index 0.
		if(position==0 && !CurrentActivity.baskan && !CurrentActivity.guncel){	
			// getView has no highlight case for value 0, so no main-menu row stays painted as
			// selected.
			CurrentActivity.value = 0;
			CurrentActivity.baskan = true;
			l.setAdapter(adapterBaskan);
			getActivity().overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_down_animation);
		}else if(position==1 && CurrentActivity.baskan){
			CurrentActivity.value = 0;
			CurrentActivity.baskan = true;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), BaskanOzgecmisActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==2 && CurrentActivity.baskan){
			
			CurrentActivity.baskan = true;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), BaskanGunlukActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==3 && CurrentActivity.baskan){
			CurrentActivity.baskan = true;
			CurrentActivity.value=0;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), BaskaninMesajiActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==4 && CurrentActivity.baskan){
			CurrentActivity.baskan = true;
			CurrentActivity.value=0;
			
			// ACTION_SENDTO with a mailto URI is resolved only by e-mail apps, and the subject is
			// prefilled.
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				    "mailto","mayor@city.example", null));
				i.putExtra(Intent.EXTRA_SUBJECT, "Başkan'a Mesaj");
				startActivity(i);
		}else if(position==2 && !CurrentActivity.guncel){
			CurrentActivity.guncel=true;
			CurrentActivity.baskan=false;
			l.setAdapter(adapterGuncel);
		}else if(position==1 && CurrentActivity.guncel){
			// Setting value to 2 marks the main menu's Güncel row, so when the main list is shown
			// again getView paints index 2 with guncel_color. Exactly one of haber, duyuru and
			// ihale is left true, and getView uses it to whiten the icon of the open page in the
			// Güncel submenu.
			CurrentActivity.baskan=false;
			CurrentActivity.value = 2;
			CurrentActivity.haber = true;
			CurrentActivity.ihale = false;
			CurrentActivity.duyuru = false;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), HaberActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==2 && CurrentActivity.guncel){
			CurrentActivity.baskan=false;
			CurrentActivity.duyuru = true;
			CurrentActivity.haber = false;
			CurrentActivity.ihale = false;
			CurrentActivity.value = 2;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), DuyuruActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==3 && CurrentActivity.guncel){
			CurrentActivity.baskan=false;
			CurrentActivity.ihale = true;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			CurrentActivity.value = 2;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), IhaleActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==1){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), MainActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==3){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			((BaseActivity) getActivity()).toggle();
			setListAdapter(adapter);
			Intent i = new Intent(getActivity(), CalendarView.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==4){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			((BaseActivity) getActivity()).toggle();
			setListAdapter(adapter);
			Intent i = new Intent(getActivity(), HizmetRehberiActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==5){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			// Passes the application context, which is why startNewActivity adds
			// FLAG_ACTIVITY_NEW_TASK.
			startNewActivity(getActivity().getApplicationContext(), "com.geomobis.cityinfocenter.pendik");
			
		}else if(position==6){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), ProjelerActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==7){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), CanliYayinActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else if(position==8){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			// The contact entry shows a chooser dialog instead of opening an activity.
			showDialog();
		}else if(position==9){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			Intent i = new Intent(getActivity(), PollActivity.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			((BaseActivity) getActivity()).toggle();
		}else if(position==11){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			
			// Social entries open the page with ACTION_VIEW, handled by whichever app or browser
			// claims the URL.
			String url = "https://www.facebook.com/ExampleMunicipality";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			
		}else if(position==12){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			
			String url = "https://twitter.com/Example_Municipality";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}else if(position==13){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			
			String url = "https://www.youtube.com/user/examplemunicipality";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}else if(position==15){
			CurrentActivity.baskan=false;
			CurrentActivity.value = position;
			CurrentActivity.guncel = false;
			CurrentActivity.ihale = false;
			CurrentActivity.haber = false;
			CurrentActivity.duyuru = false;
			setListAdapter(adapter);
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(), UygulamaHakkinda.class);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}
	
	/**
	 * Waits IntentSpeed.intentSpeed milliseconds off the UI thread, then on the UI thread starts
	 * activity class c with FLAG_ACTIVITY_NO_ANIMATION and applies the slide transition on
	 * context. context must be an Activity because onPostExecute casts it, and any Context
	 * arguments passed to execute are ignored in favour of the constructor's. startActivity here
	 * is the fragment's, so the fragment must still be attached when the delay ends.
	 */
	public class loadingBackgroundIntent extends AsyncTask<Context, Integer, Long> {
		  
        Context context;
        Class c;
        
        public loadingBackgroundIntent(Context context, Class c){
        	this.context = context;
        	this.c = c;
        }
        
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Long doInBackground(Context... c) {
        	
        	
        	try {
			    // An interrupt only prints the trace, and the activity is still started in
			    // onPostExecute.
			    Thread.sleep(IntentSpeed.intentSpeed);
			} catch(InterruptedException ex) {
			    ex.printStackTrace();
			}
            return null;
        }

        protected void onPostExecute(Long result) {
        	Intent i = new Intent(context, c);
        	i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
			((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }
	
	/**
	 * Shows a Yes/No dialog with the given title and message. Evet opens the city guide page in a
	 * browser, and Hayır only closes the dialog, which AlertDialog does on any button press.
	 */
	public void alertMessage(String title, String message){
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

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Evet", dialogClickListener)
		    .setNegativeButton("Hayır", dialogClickListener).show();
	}
	
	/**
	 * Opens the installed app for the given package through its launch intent. When the package
	 * manager returns none, it opens a market details page for that package instead.
	 */
	public void startNewActivity(Context context, String packageName) {
	    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
	    if (intent == null) {
	        // App not installed: bring user to the market
	        intent = new Intent(Intent.ACTION_VIEW);
	        intent.setData(Uri.parse("market://details?id=" + packageName));
	    }
	    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
	    // context, such as the application context passed from onListItemClick.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
	
	/**
	 * The click handler compares the tapped label against literal strings, so every label in items
	 * must match its equals check exactly, or that choice does nothing.
	 */
	public void showDialog(){     
		final CharSequence[] items = {"E-Posta", "Çağrı Merkezi", "Facebook", "Twitter", "Youtube", "İptal"};
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        
		    	if (items[item].equals("E-Posta")) {
		    		Intent intent = new Intent(Intent.ACTION_SEND);
		    		intent.setType("text/plain");

		    		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@city.example"});
		    		intent.putExtra(Intent.EXTRA_SUBJECT, "Mobil Uygulama - İletişim");
		    		// createChooser lets the user pick the mail app each time.
		    		startActivity(Intent.createChooser(intent, "Send Email"));
		        }else if(items[item].equals("Çağrı Merkezi")){
		            Intent dial = new Intent();
		            // ACTION_CALL places the call straight away instead of opening the dialer,
		            // which needs the CALL_PHONE permission.
		            dial.setAction(Intent.ACTION_CALL);
		            dial.setData(Uri.parse("tel:5550100"));
		            startActivity(dial);
		        }else if(items[item].equals("Facebook")){
		        	String url = "https://www.facebook.com/ExampleMunicipality";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
		        }else if(items[item].equals("Twitter")){
		        	String url = "https://twitter.com/Example_Municipality";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
		        }else if(items[item].equals("Youtube")){
		        	String url = "https://www.youtube.com/user/examplemunicipality";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
		        }else if(items[item].equals("İptal")){
		            // Other choices close the dialog too, since a list dialog dismisses itself
		            // after an item click.
		            dialog.dismiss();
		        }
		    }
		});
		builder.show();
	}
	
	// Restores a row's normal icon and background after a short delay
	private class loadingBackgroundSelector extends AsyncTask<URL, Integer, Long> {
		  
        /**
         * v is the pressed row, icon is its image and id is the normal icon resource to put back.
         */
        View v;
        ImageView icon;
        int id;
        
        // the item the row showed when pressed; a recycled row that shows another is left alone
        Object item;
        
        public loadingBackgroundSelector(View v, ImageView icon, int id){
        	this.v = v;
        	// The tag is read at press time, and getView sets each row's tag to its SampleItem.
        	this.item = v.getTag();
        	this.icon = icon;
        	this.id = id;
        }
        
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Long doInBackground(URL... params) {
        	
        	
        	try {
			    // Fixed one-second delay, run off the UI thread so the list stays responsive.
			    // onPostExecute then touches the views back on the UI thread.
			    Thread.sleep(1000);
			} catch(InterruptedException ex) {
			    ex.printStackTrace();
			}
            return null;
        }

        protected void onPostExecute(Long result) {
        	// Reference comparison: a recycled row now bound to another SampleItem holds a
        	// different object. The same row rebound to the same entry keeps the same object, so
        	// the restore still applies.
        	if (v.getTag() != item) return;
        	icon.setImageResource(id);
			v.setBackgroundResource(R.color.menu_bg_color);
        }
    }
	/**
	 * One menu entry. tag is the text shown, iconRes is the normal icon and whiteRes is the icon
	 * shown while pressed or selected. Header entries use 0 for whiteRes because they are drawn
	 * with their own layout.
	 */
	private class SampleItem {
		public String tag;
		public int iconRes;
		public int whiteRes;
		public SampleItem(String tag, int iconRes, int whiteRes) {
			this.tag = tag; 
			this.iconRes = iconRes;
			this.whiteRes = whiteRes;
		}
	}
	
/**
 * Binds SampleItem rows and applies the press and selection colours. It reads the static flags at
 * bind time, so a change of flags shows only once rows are bound again.
 */
public class SampleAdapter extends ArrayAdapter<SampleItem> {

		
		
		public SampleAdapter(Context context) {
			// Resource id 0 because getView is overridden and inflates its own row layout, so
			// ArrayAdapter's default view creation is not used.
			super(context, 0);
		}
			
		/**
		 * A view is built in three stages. First a normal row is bound and given its touch
		 * listener. Then index 0, 10 or 14 may replace it with a header or divider layout.
		 * Finally, the row whose index equals CurrentActivity.value is painted as selected. Any
		 * exception while binding is caught, and whatever convertView holds at that point is
		 * returned.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			try{
			
				// A new row is inflated when none is recycled or a recycled header or divider has
				// no row widgets; the icon, title, background and listener are then rebound.
				if (convertView == null || convertView.findViewById(R.id.row_icon) == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, null);
				}
				// Resetting the background and icon on every bind keeps a recycled row from
				// carrying another entry's highlight.
				convertView.setBackgroundResource(R.color.menu_bg_color);
				// The tag lets loadingBackgroundSelector tell whether the row still shows the same
				// entry when its delay ends.
				convertView.setTag(getItem(position));
				
				final ImageView iconn = (ImageView) convertView.findViewById(R.id.row_icon);
				iconn.setImageResource(getItem(position).iconRes);
				TextView title = (TextView) convertView.findViewById(R.id.row_title);
				title.setText(getItem(position).tag);
				// The listener returns false, leaving the touch unconsumed, so the list still sees
				// the tap and calls onListItemClick.
				convertView.setOnTouchListener(new View.OnTouchListener() {

				    @Override
				    public boolean onTouch(final View v, MotionEvent event) {
				    switch(event.getAction()) {

				        case MotionEvent.ACTION_DOWN:

					        	// This first test stands alone rather than starting the chain, so
					        	// the chain below still runs for index 1 in the Başkan submenu,
					        	// though none of its tests match that case. Colours for indexes 1
					        	// to 4 depend on the active menu, while 5 and above exist only in
					        	// the main menu. In the Güncel submenu, indexes 1 to 3 match no
					        	// test and get no press colour.
					        	if (position == 1 && CurrentActivity.baskan) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.baskan_cv_color);
								}if (position == 2 && CurrentActivity.baskan) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.baskan_gunluk_color);
								}else if (position == 3 && CurrentActivity.baskan) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.baskan_mesaj_color);
								}else if (position == 4 && CurrentActivity.baskan) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.baskana_mesaj_color);
								}
					        else if (position == 1 && !CurrentActivity.baskan && !CurrentActivity.guncel) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.anasayfa_color);
								}
					        	else if (position == 2 && !CurrentActivity.baskan && !CurrentActivity.guncel) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.guncel_color);
								}
							else if (position == 3 && !CurrentActivity.baskan && !CurrentActivity.guncel) {
								iconn.setImageResource(getItem(position).whiteRes);
								v.setBackgroundResource(R.color.etkinlik_color);	
				        }else if (position == 4 && !CurrentActivity.baskan && !CurrentActivity.guncel) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.hizmet_rehberi_color);
								} else if (position == 5) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.kent_rehberi_color);

								} else if (position == 6) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.projeler_color);
								}else if (position == 7) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.canli_yayin_color);
								} else if (position == 8) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.iletisim);
								} else if (position == 9) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.iletisim);
								}else if (position == 11) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.facebook_color);
								}else if (position == 12) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.twitter_color);
								}else if (position == 13) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.youtube_color);
								}else if (position == 15) {
									iconn.setImageResource(getItem(position).whiteRes);
									v.setBackgroundResource(R.color.uygulama_hakkinda_color);	
				        }
				         // Unless the pressed row is the selected one, its normal icon and
				         // background are restored one second later. Example: pressing Projeler at
				         // index 6 while value is 1 starts the task with projeler_logo.
				         if(position!=CurrentActivity.value){
				         	
				        	 new loadingBackgroundSelector(v, iconn, getItem(position).iconRes).execute();
				         }
				        break;
				    // ACTION_UP falls through to the default case, so lifting the finger or a
				    // cancel resets only the background at once. The white icon stays until the
				    // delayed task restores it.
				    case MotionEvent.ACTION_UP:
				
				    default:
				    	v.setBackgroundResource(R.color.menu_bg_color);
				        break;
				    }
				    return false;
				    }
				});
				
			
			// Not chained to the tests below. In the main menu, index 0 gets the Başkan banner
			// layout, and the chain below still runs but matches nothing for index 0, since value
			// 0 has no case. A replaced view has no row_icon, so a later recycle into a normal
			// position re-inflates the row.
			if (position == 0 && !CurrentActivity.baskan && !CurrentActivity.guncel) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.baskan, null);
				
				
			}if (position == 0 && CurrentActivity.baskan) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.titleleftbarbaskan, null);
				// Header rows are built fresh on every call and get a darker background, and the
				// arrow is their only control.
				convertView.setClickable(false);
				convertView.setBackgroundColor(Color.parseColor("#353E4E"));
				ImageView rightArrow = (ImageView) convertView.findViewById(R.id.rightArrow);
	        	rightArrow.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
					    // The arrow returns to the main menu, but unlike a tap on a main entry it
					    // leaves value as it is.
					    lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						CurrentActivity.baskan = false;
						
					}
				});
			}else if (position == 0 && CurrentActivity.guncel) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.titleleftbarbaskan, null);
				convertView.setClickable(false);
				convertView.setBackgroundColor(Color.parseColor("#353E4E"));
				// Same header layout as the Başkan submenu, with its text replaced.
				TextView title2 = (TextView) convertView.findViewById(R.id.baskantext);
				title2.setText("Güncel");
				ImageView rightArrow = (ImageView) convertView.findViewById(R.id.rightArrow);
	        	rightArrow.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
					    // Clearing the three page flags keeps a Güncel page icon from showing
					    // white once the main menu reuses indexes 1 to 3.
					    lv.setAdapter(adapter);
						CurrentActivity.guncel = false;
						CurrentActivity.haber = false;
						CurrentActivity.duyuru = false;
						CurrentActivity.ihale = false;
						
					}
				});
			}else if (position == 1 && CurrentActivity.haber) {
					// Whitens the icon of the open Güncel page, chosen by the page flags set in
					// onListItemClick.
					iconn.setImageResource(getItem(position).whiteRes);
			}else if (position == 2 && CurrentActivity.duyuru) {
					iconn.setImageResource(getItem(position).whiteRes);
			}else if (position == 3 && CurrentActivity.ihale) {
					iconn.setImageResource(getItem(position).whiteRes);
			}else if (position == 10) {
				// Divider rows use their own layouts and have no row widgets, so the touch
				// listener set above is discarded with the replaced view.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.divider_sosyal_medya, null);
			}else if (position == 14) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.divider, null);
			}
			
			
			
			else if(position == CurrentActivity.value){
					// Paints the row whose index equals value. Index 1 and 2 are painted only in
					// the main menu, and 3 whenever the Güncel submenu is not shown, while the
					// other cases apply in any menu. Example: after tapping Canlı Yayın, value is
					// 7, so row 7 gets its white icon and canli_yayin_color. Value 0 has no case,
					// so nothing is painted.
					switch (CurrentActivity.value){
					case 1: 
						if(!CurrentActivity.guncel && !CurrentActivity.baskan){
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.anasayfa_color);
						}
						break;
					case 2:
						if(!CurrentActivity.guncel && !CurrentActivity.baskan){
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.guncel_color);
						}
						break;
					case 3: 
						if(!CurrentActivity.guncel){
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.etkinlik_color);
						}
						break;
					case 4: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.hizmet_rehberi_color);
						break;
					case 5: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.kent_rehberi_color);
						break;
					case 6: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.projeler_color);
						break;
					case 7: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.canli_yayin_color);
						break;
					case 8: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.iletisim);
						break;
					case 9: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.iletisim);
						break;
					case 11: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.facebook_color);
						break;
					case 12: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.twitter_color);
						break;
					case 13: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.youtube_color);
						break;
					case 15: 
						iconn.setImageResource(getItem(position).whiteRes);
						convertView.setBackgroundResource(R.color.uygulama_hakkinda_color);
						break;
						}
					}
				
			}catch (Exception e){}
			// Returns the bound row, or the header or divider view that replaced it.
			return convertView;
		}
		
		
	}
}
