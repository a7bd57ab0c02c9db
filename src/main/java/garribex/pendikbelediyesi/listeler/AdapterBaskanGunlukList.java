/*
 * Binds a list of BaskanGunluk entries to rows of the rowhaber layout, each showing the entry's
 * photo, title and date string. getView inflates a row only when the list view offers none to
 * reuse, caches its three child views in a ListItemRow stored as the row's tag, and then fills
 * them from the entry at that position. Every photo request goes through the adapter's one
 * ImageLoader.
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
import garribex.pendikbelediyesi.objeler.BaskanGunluk;

import java.util.List;

public class AdapterBaskanGunlukList extends ArrayAdapter<BaskanGunluk>
{
	private Activity				context; 
	private List<BaskanGunluk>		list;
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;
	/**
	 * Created once in the constructor, so every row's image request goes through this same loader
	 * instance.
	 */
	public ImageLoader imageLoader;

	public AdapterBaskanGunlukList(Activity context, List<BaskanGunluk> list) {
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
		    itemRow.tarih		= (TextView) rowView.findViewById(R.id.eklenmetarihi);
		    rowView.setTag(itemRow);
		} else {
			// A recycled row still carries the holder it was tagged with when it was inflated, so
			// the findViewById lookups are not repeated.
			itemRow = (ListItemRow) rowView.getTag();
		}
		BaskanGunluk h = list.get(position);
		imageLoader.DisplayImage(h.fotograf, itemRow.photo , 1);
		itemRow.title.setText(h.baslik);
		// The date is shown exactly as stored, with no month-name formatting.
		itemRow.tarih.setText(h.tarih);
		return rowView;
	}
			
	private class ListItemRow {
		private ImageView  photo;
		private TextView  title;
		private TextView tarih;
	}
}
