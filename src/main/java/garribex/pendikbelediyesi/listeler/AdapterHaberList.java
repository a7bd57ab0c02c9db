/*
 * Binds Haber news items to rowhaber rows, each showing the title, the summary, a photo loaded
 * through ImageLoader and a date. The date is rewritten as "Eklenme Tarihi: " followed by day,
 * month name and year. getView reuses rows through a ListItemRow holder kept in the row's tag and
 * reads the item at the given position, and getAy turns the two-digit month into its name.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.objeler.Haber;

import java.util.List;

public class AdapterHaberList extends ArrayAdapter<Haber>
{
	private Activity				context; 
	private List<Haber>				list;
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;
	/**
	 * Created once in the constructor and shared by all rows.
	 */
	public ImageLoader imageLoader;

	public AdapterHaberList(Activity context, List<Haber> list) {
		super(context, R.layout.page_3, list);
        this.context = context;
        this.list    = list;
        this.imageLoader = new ImageLoader(context);
    }
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow     = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
		    rowView = layoutInflater.inflate(R.layout.rowhaber, null, true);
		    itemRow.photo  		= (ImageView)    rowView.findViewById(R.id.haberphoto);
		    itemRow.title       = (TextView) rowView.findViewById(R.id.haberTitle);
		    itemRow.ozet		= (TextView) rowView.findViewById(R.id.haberIcerik);
		    itemRow.tarih		= (TextView) rowView.findViewById(R.id.eklenmetarihi);
		    rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
		}
		Haber h = list.get(position);
		itemRow.title.setText(h.baslik);
		itemRow.ozet.setText(h.ozet);
		// This text is replaced a few lines below by the formatted date, so only the later setText
		// is what the row shows.
		itemRow.tarih.setText("h.tarih");
		imageLoader.DisplayImage(h.photo, itemRow.photo , 1);
		
        // tarih needs at least ten characters, or subSequence throws: characters 0–3 are the year,
        // 5–6 the month and 8–9 the day. With a month slice of "11", the row reads "Eklenme
        // Tarihi: ", then the day, "Kasım" and the year.
        String yıl = h.tarih.subSequence(0, 4).toString();
        String ay  = getAy(h.tarih.subSequence(5, 7).toString());
        String gun = h.tarih.subSequence(8,10).toString();
        // A "-1" from getAy marks an unknown month, and the raw tarih is then shown after the
        // prefix.
        if( !ay.equals("-1") )
                itemRow.tarih.setText("Eklenme Tarihi: " + gun + " " + ay + " " + yıl);
        else
                itemRow.tarih.setText("Eklenme Tarihi: " + h.tarih );
		
		return rowView;
	}
	
	/**
	 * Matches "01" through "12" exactly and returns the month name; anything else, such as " 1" or
	 * "00", returns "-1".
	 */
	private String getAy(String ay){
        String ayText = ay.equals("01") ? "Ocak" : ay.equals("02") ?"Şubat" : ay.equals("03") ?"Mart" : ay.equals("04") ?"Nisan" : ay.equals("05") ? "Mayıs" :
                        ay.equals("06") ? "Haziran" : ay.equals("07") ?"Temmuz" : ay.equals("08") ?"Ağustos" : ay.equals("09") ? "Eylül" :
                        ay.equals("10") ? "Ekim" : ay.equals("11") ? "Kasım" : ay.equals("12") ? "Aralık" : "-1"; 
        return ayText;
    }
			
	private class ListItemRow {
		private ImageView  photo;
		private TextView  title;
		private TextView   ozet;
		private TextView   tarih;
	}
}
