/*
 * Binds Projeler entries to rowproject rows, each showing a bitmap already held on the entry and
 * the project name. getView inflates a row only when no recycled row is offered and caches its
 * image and title views in a ListItemRow kept in the row's tag. It then fills both views from the
 * entry at that position; no image loading or date formatting happens in getView.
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

import garribex.pendikbelediyesi.objeler.Projeler;

import java.util.List;

public class AdapterProjeList extends ArrayAdapter<Projeler>
{
	private Activity				context; 
	private List<Projeler>			list;
	
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;

	public AdapterProjeList(Activity context, List<Projeler> list) {
		super(context, R.layout.page_3, list);
        this.context = context;
        this.list    = list;
    }
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow     = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
		    rowView = layoutInflater.inflate(R.layout.rowproject, null, true);
		    itemRow.photo = (ImageView)    rowView.findViewById(R.id.haberphoto);
		    itemRow.title = (TextView) rowView.findViewById(R.id.haberTitle);
		    rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
		}
		Projeler h = list.get(position);
		// The bitmap is used as it is stored on the entry; nothing is decoded or downloaded here.
		itemRow.photo.setImageBitmap(h.fotoBmp);
		itemRow.title.setText(h.proje_adi);
				
		return rowView;
	}
	
	/**
	 * Returns the month name for an exact "01" to "12" and "-1" for any other text.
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
