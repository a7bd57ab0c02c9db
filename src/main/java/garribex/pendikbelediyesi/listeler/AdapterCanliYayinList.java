/*
 * Binds CanliYayin entries to rowhaber rows, each showing a fixed placeholder image, the title and
 * a reformatted date. getView reuses rows through a ListItemRow holder kept in the row's tag. It
 * rewrites the date as "Eklenme Tarihi: " followed by year, month name and day, and getAy supplies
 * the month name.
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

import garribex.pendikbelediyesi.objeler.CanliYayin;

import java.util.List;

public class AdapterCanliYayinList extends ArrayAdapter<CanliYayin>
{
	private Activity				context; 
	private List<CanliYayin>		list;
	
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;

	public AdapterCanliYayinList(Activity context, List<CanliYayin> list) {
		super(context, R.layout.page_3, list);
        this.context = context;
        this.list    = list;
    }
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow        = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
		    rowView        = layoutInflater.inflate(R.layout.rowhaber, null, true);
		    itemRow.photo  = (ImageView)    rowView.findViewById(R.id.haberphoto);
		    itemRow.title  = (TextView) rowView.findViewById(R.id.haberTitle);
		    itemRow.tarih  = (TextView) rowView.findViewById(R.id.eklenmetarihi);
		    rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
		}
		CanliYayin h = list.get(position);
		// Every row gets the same placeholder drawable, which also replaces whatever image a
		// recycled row showed before.
		itemRow.photo.setImageResource(R.drawable.noimage);
		itemRow.title.setText(h.baslik);
		itemRow.tarih.setText(h.tarih);
		
		// tarih must have at least ten characters laid out like yyyy-MM-dd, or subSequence throws
		// StringIndexOutOfBoundsException. Characters 0–3 are the year, 5–6 the month and 8–9 the
		// day, so a month slice of "03" is shown as "Mart".
		String yıl = h.tarih.subSequence(0, 4).toString();
		String ay  = getAy(h.tarih.subSequence(5, 7).toString());
		String gun = h.tarih.subSequence(8,10).toString();
		// If the month slice is not "01" to "12", getAy returns "-1" and the raw tarih is shown
		// after the prefix.
		if( !ay.equals("-1") )
			itemRow.tarih.setText("Eklenme Tarihi: " + yıl + " " + ay + " " + gun);
		else
			itemRow.tarih.setText("Eklenme Tarihi: " + h.tarih );
		return rowView;
	}
	
	/**
	 * Needs an exact, zero-padded two-digit month, so "03" gives "Mart". Any other text, such as
	 * "13" or "00", gives the sentinel "-1" that getView checks.
	 */
	private String getAy(String ay) {
		String ayText = ay.equals("01") ? "Ocak" : ay.equals("02") ?"Şubat" : ay.equals("03") ?"Mart" : ay.equals("04") ?"Nisan" : ay.equals("05") ? "Mayıs" :
				ay.equals("06") ? "Haziran" : ay.equals("07") ?"Temmuz" : ay.equals("08") ?"Ağustos" : ay.equals("09") ? "Eylül" :
				ay.equals("10") ? "Ekim" : ay.equals("11") ? "Kasım" : ay.equals("12") ? "Aralık" : "-1"; 
		return ayText;
	}  
	
	private class ListItemRow {
		private ImageView  photo;
		private TextView  title;
		private TextView tarih;
	}
}
