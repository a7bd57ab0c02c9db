/*
 * Builds a side menu list with two adapters and swaps between them in place. The main list holds
 * section dividers, three entries and the titles from Bildirimler; the e-belediye list holds web
 * page entries. The static flag CurrentActivity.ebelediye decides three things: which adapter is
 * shown when the fragment starts, which rows getView draws as headers, and how onListItemClick
 * reads a position. Because of that, every adapter swap also sets the flag. Clicks open
 * WebActivity with a URL, open CozumNoktasiActivity, start the code scanner whose result goes to
 * the host's belgeDogrula, or show a notification dialog; the host must be a BaseActivity.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.BaseActivity;
import garribex.pendikbelediyesi.CozumNoktasiActivity;
import garribex.pendikbelediyesi.DokumanImzalamaActivity;
import garribex.pendikbelediyesi.URLs;
import garribex.pendikbelediyesi.WebActivity;
import garribex.pendikbelediyesi.objeler.ApplicationConstants;
import garribex.pendikbelediyesi.objeler.Bildirimler;
import garribex.pendikbelediyesi.objeler.CurrentActivity;

public class RightListFragment extends ListFragment {

	/**
	 * Main list: fixed entries at positions 0 to 3, then the optional notification section.
	 */
	SampleAdapter adapter;
	/**
	 * E-belediye list: a header at position 0, then eight page entries at positions 1 to 8.
	 */
	SampleAdapter adapterEBelediye;
	ListView lv;
	Intent intentDokumanImzala ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    // ListFragment needs this layout to contain a ListView with id android.R.id.list, or
	    // getListView below cannot find it.
	    return inflater.inflate(R.layout.list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	  
        intentDokumanImzala = new Intent(getActivity(),DokumanImzalamaActivity.class);
        lv=getListView();
        
        // Dark one-pixel divider between rows.
        ColorDrawable color = new ColorDrawable( Color.parseColor("#4E5666"));
        lv.setDivider(color);
        lv.setDividerHeight(1);
		adapter = new SampleAdapter(getActivity());
		
		// Position 0 is drawn by getView as the "Belediye" divider rather than as an icon row;
		// positions 1 to 3 are the clickable entries.
		adapter.add(new SampleItem("Belediye", android.R.drawable.ic_menu_search));
		adapter.add(new SampleItem("E-Belediye", R.drawable.ebelediye_logo));
		adapter.add(new SampleItem("Çözüm Noktası", R.drawable.cozum_noktasi_logo));
		adapter.add(new SampleItem(getString(R.string.belge_dogrula), R.drawable.dokumandogrula));
		
		adapterEBelediye = new SampleAdapter(getActivity());
		// Icon 0 is never shown here, because getView replaces position 0 with the header layout
		// while the flag is set.
		adapterEBelediye.add(new SampleItem("E-Belediye", 0));
		adapterEBelediye.add(new SampleItem("Belge Sorgulama", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Bilgi Edinme Sorgulama", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Bina Aşınma Oranları", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Çevre Temizlik Tarifeleri", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Nikah Saatleri", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Paydaş/Sicil Numarası Öğrenme", R.drawable.ebelediye_logo));
		adapterEBelediye.add(new SampleItem("Sokak Rayiçleri", R.drawable.ebelediye_logo));		
		adapterEBelediye.add(new SampleItem("Vergi Borcu Ödeme", R.drawable.ebelediye_logo));
		
		// The "Bildirim" divider lands at position 4 only when notifications exist, and titles
		// follow from position 5. For example, with two notifications the adapter has 7 items, and
		// positions 5 and 6 map to bildirimler entries 0 and 1. Titles are copied once here, so
		// later additions appear only when the adapter is rebuilt.
		if(Bildirimler.bildirimler.size()>0)adapter.add(new SampleItem("Bildirim", android.R.drawable.ic_menu_search));
        for(int i=0;i<Bildirimler.bildirimler.size();i++)
        adapter.add(new SampleItem(Bildirimler.bildirimler.get(i).baslik, 0));
        
        // Restores whichever list was last shown, since the flag is static and outlives the
        // fragment.
        if(CurrentActivity.ebelediye)setListAdapter(adapterEBelediye);
		else 	setListAdapter(adapter);
		
		
	}
	/**
	 * Opens the given URL in WebActivity under the "URL" extra, with a slide-in transition.
	 */
	private void openEBelediyePage(String link)
	{
		Intent i = new Intent(getActivity(), WebActivity.class);
		i.putExtra("URL", link);
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}

	@Override
	public void onListItemClick(ListView l, final View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The e-belediye checks must come before the plain position checks, because positions 1 to
		// 3 also have meanings in the main list. In e-belediye mode, position 0 (the header)
		// matches no branch and does nothing.
		if(position==1&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeBelgeSorgulama);
		}
		else
		if(position==2&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeBilgiEdinmeSorgulama);
		}
		else
		if(position==3&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeBinaAsinmaOranlari);
		}
		else
		if(position==4&&CurrentActivity.ebelediye)
		{
			// Same steps as openEBelediyePage, written out inline.
			Intent i = new Intent(getActivity(), WebActivity.class);
			i.putExtra("URL", URLs.eBelediyeCevreTemizlikTarifeleri);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		}
		else
		if(position==5&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeNikah);
		}
		else
		if(position==6&&CurrentActivity.ebelediye)
		{
			
			openEBelediyePage(URLs.eBelediyePaydasSicilSorgulama);
		}
		
		else
		if(position==7&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeSokakrayic);
		}
		else
		if(position==8&&CurrentActivity.ebelediye)
		{
			openEBelediyePage(URLs.eBelediyeVergiBorcu);
		}
		else
		if(position==1)
		{
			// Swaps to the e-belediye list in place and records value 11. The flag has to be set
			// too, because getView and this handler read it to pick the header layout and the URL
			// branches.
			CurrentActivity.value=11;
			CurrentActivity.guncel=false;
			CurrentActivity.baskan=false;
			lv.setAdapter(adapterEBelediye);
			adapter.notifyDataSetChanged();
			CurrentActivity.ebelediye=true;
			
		}
		else
		if(position==2)
		{
			
			// Records value 12, calls toggle on the host, then opens CozumNoktasiActivity with
			// status "1".
			CurrentActivity.guncel=false;
			CurrentActivity.baskan=false;
			CurrentActivity.value=12;
			((BaseActivity) getActivity()).toggle();
			Intent i = new Intent(getActivity(),
					CozumNoktasiActivity.class);
			i.putExtra("status", "1");
			startActivity(i);
			getActivity()
			.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		}
		else
		if(position==3)
		{
			CurrentActivity.guncel=false;
			CurrentActivity.baskan=false;
			// Records value 13. The scanner is started for result with BARCODE_SCANNER_REQUEST,
			// and its reply reaches onActivityResult, which passes it on to belgeDogrula.
			CurrentActivity.value=13;
			((BaseActivity) getActivity()).toggle();
			
			Intent i = new Intent(
					getActivity(),
					ZBarScannerActivity.class);
			startActivityForResult(i,
					ApplicationConstants.BARCODE_SCANNER_REQUEST);
			getActivity()
			.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);

		}
		else
		if(position>4&&!CurrentActivity.ebelediye)
		{
			// Positions 0 and 4 are dividers and are skipped by the earlier checks. Position 5
			// maps to bildirimler index 0, position 6 to index 1, and so on.
			alertMessage(Bildirimler.bildirimler.get(position-5).baslik, Bildirimler.bildirimler.get(position-5).icerik);
			 
		}
		

	}
	/**
	 * The code scan started above comes back here on screens that have no handler of their own.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		((BaseActivity) getActivity()).belgeDogrula(resultCode, data);
	}

			/**
			 * Shows a title and message with a single "Tamam" button.
			 */
			public void alertMessage(String baslik,String mesaj)
			{
				// The listener does nothing; the dialog closes on the button press through
				// AlertDialog's default behaviour.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    }
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(baslik);
				builder.setMessage(mesaj).setNeutralButton("Tamam", dialogClickListener)
				    .show();
				}
	/**
	 * One menu row: a label and a drawable resource id, where 0 leaves the icon empty.
	 */
	private class SampleItem {
	    public String tag;
	    public int iconRes;
	    public SampleItem(String tag, int iconRes) {
	        this.tag = tag; 
	        this.iconRes = iconRes;
	    }
	}

	/**
	 * Resource id 0 is passed to the superclass because getView inflates every row itself.
	 */
	public class SampleAdapter extends ArrayAdapter<SampleItem> {

	    public SampleAdapter(Context context) {
	        super(context, 0);
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        // recycled header/divider views have no row widgets, so inflate a fresh row for them
	        if (convertView == null || convertView.findViewById(R.id.row_icon) == null) {
	            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, null);
	    	
	        }
	       
	        // Header rows are inflated fresh each time, replacing whatever convertView held,
	        // because their layout has no row_icon or row_title.
	        if(position==0&&CurrentActivity.ebelediye){
	        	 convertView = LayoutInflater.from(getContext()).inflate(R.layout.titleleftbarbaskan, null);
	        	  TextView baskantext = (TextView) convertView.findViewById(R.id.baskantext);
	        	  baskantext.setText("E-Belediye");
	        	  convertView.setClickable(false);
	        	  convertView.setBackgroundColor(Color.parseColor("#353E4E"));
	        	  ImageView rightArrow = (ImageView) convertView
								.findViewById(R.id.rightArrow);
						rightArrow.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								
								// The arrow returns to the main list and clears the flag, so later
								// rows and clicks use main-list positions again.
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								CurrentActivity.ebelediye=false;
								
							}
						});
	        	  
	    } 
	        else
	        if(position==0&&!CurrentActivity.ebelediye){
	        	 // In the main list, position 0 shows as a "Belediye" divider instead of its icon
	        	 // row.
	        	 convertView = LayoutInflater.from(getContext()).inflate(R.layout.divider, null);
	        	  TextView tv = (TextView) convertView.findViewById(R.id.dividerText);
	        	  tv.setText("Belediye");
	    } 
	        else
	        	if(position==4&&!CurrentActivity.ebelediye){
	        	 // Position 4 is the notification divider; it exists only when the adapter has
	        	 // notifications.
	        	 convertView = LayoutInflater.from(getContext()).inflate(R.layout.divider, null);
	        	  TextView tv = (TextView) convertView.findViewById(R.id.dividerText);
	        	  tv.setText("Bildirim");
	    } 
	        else{
	        	
	        // Ordinary row: icon and label come from the SampleItem at this position.
	        ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
	        icon.setImageResource(getItem(position).iconRes);
	        TextView title = (TextView) convertView.findViewById(R.id.row_title);
	        title.setText(getItem(position).tag);
	        
	        }

	        return convertView;
	    }

	}
}
