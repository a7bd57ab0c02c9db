/*
 * Binds CevreTemizlik entries to list rows, showing cnt as a heading and the derece, grup, matrah
 * and yili values as labelled lines. getView inflates rowebelediye only when no recycled view is
 * passed in. It caches the text and layout lookups in a ListItemRow stored as the view's tag and
 * reuses that holder on later calls. Items whose id is the empty string are reported as a separate
 * view type, so the list recycles those rows only among themselves.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.CevreTemizlik;

import java.util.ArrayList;

public class AdapterYeniEbelediye extends ArrayAdapter<CevreTemizlik> {

	private Activity context;
	private ArrayList<CevreTemizlik> list;
	
	public AdapterYeniEbelediye(Activity context, ArrayList<CevreTemizlik> ebelediyelist) {
		super(context, R.layout.page_3, ebelediyelist);
		
		this.context = context;
		list = ebelediyelist;
	}
	
	private class ListItemRow {
		private TextView ust_title;
		private TextView alt_title1;
		private TextView alt_title2;
		private TextView alt_title3;
		private TextView alt_title4;
		private LinearLayout separator1;
		private LinearLayout separator2;
	}
	
	private LayoutInflater layoutInflater;
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row being bound at that
	 * moment.
	 */
	private ListItemRow itemRow;
	
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example: an item whose id is "" gets type 1, and one whose id is "7" gets type 0; both
		// values fit the count of 2 returned above.
		return getItem(position).id.equals("") ? 1 : 0; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		if (rowView == null) {
			itemRow = new ListItemRow();
			
			layoutInflater = context.getLayoutInflater();
			// With a null parent the attach flag has no effect, so the freshly inflated row itself
			// is returned.
			rowView = layoutInflater.inflate(R.layout.rowebelediye, null, true);
			
			itemRow.ust_title = (TextView) rowView.findViewById(R.id.textBaslik);
			itemRow.alt_title1 = (TextView) rowView.findViewById(R.id.text);
			itemRow.alt_title2 = (TextView) rowView.findViewById(R.id.text1);
			itemRow.alt_title3 = (TextView) rowView.findViewById(R.id.text2);
			itemRow.alt_title4 = (TextView) rowView.findViewById(R.id.text3);
			
			itemRow.separator1 = (LinearLayout) rowView.findViewById(R.id.sep1);
			itemRow.separator2 = (LinearLayout) rowView.findViewById(R.id.sep2);
			
			rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
			rowView.setClickable(false);
			
		}
		
		CevreTemizlik item = list.get(position);
		
		// Concatenating with "" hands setText a String, so the text overload is used whatever type
		// cnt has.
		itemRow.ust_title.setText(""+item.cnt);
		itemRow.alt_title1.setText("Derece: "+item.derece);
		itemRow.alt_title2.setText("Grup: "+item.grup);
		itemRow.alt_title3.setText("Matrah: "+item.matrah);
		itemRow.alt_title4.setText("Yılı: "+item.yili);
		
		return rowView;
	}

}
