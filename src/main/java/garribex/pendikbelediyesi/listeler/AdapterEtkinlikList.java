/*
 * Binds Etkinlik entries to rows of the rowetkinlik layout, each with an HTML-rendered title, the
 * place, a day-month-year date, a photo loaded through ImageLoader and a category icon. getView
 * inflates a row and tags it with a ListItemRow holder only when no recycled row is offered. It
 * then reads the entry at that position, reformats its tarih with getAy and picks the icon from
 * kategori. The text views and the category icon are set on every call, so a recycled row shows
 * none of its previous entry's text or icon.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.objeler.Etkinlik;

import java.util.List;

public class AdapterEtkinlikList extends ArrayAdapter<Etkinlik>
{
	private Activity				context; 
	private List<Etkinlik>			list;
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;
	/**
	 * Created once in the constructor; all rows share this loader.
	 */
	public ImageLoader imageLoader;
	Bitmap b;

	public AdapterEtkinlikList(Activity context, List<Etkinlik> list) {
		super(context, R.layout.page_3, list);
        this.context     = context;
        this.list        = list;
        this.imageLoader = new ImageLoader(context); 
    }
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow        = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
		    rowView        = layoutInflater.inflate(R.layout.rowetkinlik, null, true);
		    itemRow.photo  = (ImageView)    rowView.findViewById(R.id.etkinlikphoto);
		    itemRow.title  = (TextView) rowView.findViewById(R.id.etkinliktitle);
		    itemRow.yer    = (TextView) rowView.findViewById(R.id.etkinlikyer);
		    itemRow.tarih  = (TextView) rowView.findViewById(R.id.etkinliktarih);
		    itemRow.kategori_icon  = (ImageView)    rowView.findViewById(R.id.kategori_icon);
		    rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
		}
		Etkinlik e = list.get(position);
		// Html.fromHtml turns markup and entities in baslik into styled text, so tags are not
		// shown literally.
		itemRow.title.setText(Html.fromHtml(e.baslik));
		itemRow.yer.setText(e.yer);
		itemRow.tarih.setText(e.tarih);
		// Photo loading is handed to the shared ImageLoader, with this row's ImageView as the
		// target.
		imageLoader.DisplayImage(e.photo, itemRow.photo, 1);
		
		// tarih needs at least ten characters in yyyy-MM-dd order, or subSequence throws. With a
		// month slice of "05", the row reads the day, "Mayıs" and then the year.
		String yıl = e.tarih.subSequence(0, 4).toString();
		String ay  = getAy(e.tarih.subSequence(5, 7).toString());
		String gun = e.tarih.subSequence(8,10).toString();
		// A "-1" from getAy marks an unknown month, and the raw tarih is then shown with no
		// prefix.
		if( !ay.equals("-1") )
			itemRow.tarih.setText(gun + " " + ay + " " + yıl);
		else
			itemRow.tarih.setText(e.tarih );
	
		// kategori must be non-null. Matching is exact and case-sensitive, and a value not in this
		// chain clears the icon that a recycled row may still show.
		if(e.kategori.equals("sergi"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtresergi);
		else if(e.kategori.equals("tiyatro"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtretiyatro);
		else if(e.kategori.equals("cocuk-sinemasi"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtrecocuksinema);
		else if(e.kategori.equals("yazi-siir"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtreyazisiir);
		else if(e.kategori.equals("cocuk-tiyatrosu"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtrecocuktiyatro);	
		else if(e.kategori.equals("anma-programi"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtreanma);	
		else if(e.kategori.equals("konser"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtrekonser);	
		else if(e.kategori.equals("sinema"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtresinema);	
		else if(e.kategori.equals("kutuphane-programi"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtrekutuphane);	
		else if(e.kategori.equals("sohbet"))
			itemRow.kategori_icon.setImageResource(R.drawable.filtresohbet);	
		else
			itemRow.kategori_icon.setImageDrawable(null);
		return rowView;
	}
	
	/**
	 * Matches "01" through "12" exactly and returns the month name; any other text returns "-1".
	 */
	private String getAy(String ay){
		String ayText = ay.equals("01") ? "Ocak" : ay.equals("02") ?"Şubat" : ay.equals("03") ?"Mart" : ay.equals("04") ?"Nisan" : ay.equals("05") ? "Mayıs" :
				ay.equals("06") ? "Haziran" : ay.equals("07") ?"Temmuz" : ay.equals("08") ?"Ağustos" : ay.equals("09") ? "Eylül" :
				ay.equals("10") ? "Ekim" : ay.equals("11") ? "Kasım" : ay.equals("12") ? "Aralık" : "-1"; 
		return ayText;
	}
	
	/**
	 * Holds the five child views looked up once when the row is inflated, so binding a recycled
	 * row needs no lookups.
	 */
	private class ListItemRow {
		private ImageView  photo;
		private TextView   title;
		private TextView   yer;
		private TextView   tarih;
		private ImageView  kategori_icon;
	}
}
