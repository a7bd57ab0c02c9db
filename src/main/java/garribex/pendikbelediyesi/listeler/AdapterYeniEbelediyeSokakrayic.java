/*
 * Binds SokakRayic entries to list rows with the shared rowebelediye layout and a tag-held
 * ListItemRow, showing cnt as the heading and the Rayiç Değer and Sokak Adı values below it. The
 * third and fourth text lines are hidden on every row, since this entry type fills only two detail
 * lines.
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

import garribex.pendikbelediyesi.objeler.SokakRayic;

import java.util.ArrayList;

public class AdapterYeniEbelediyeSokakrayic extends ArrayAdapter<SokakRayic> {

	private Activity context;
	private ArrayList<SokakRayic> list;
	
	public AdapterYeniEbelediyeSokakrayic(Activity context, ArrayList<SokakRayic> ebelediyelist) {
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
	private ListItemRow itemRow;
	
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		// Inflation and the view lookups happen only when the list has no row to recycle.
		if (rowView == null) {
			itemRow = new ListItemRow();
			
			layoutInflater = context.getLayoutInflater();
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
			// The tag set when the row was inflated holds the same ListItemRow, so no lookups are
			// repeated for a reused row.
			itemRow = (ListItemRow) rowView.getTag();
			rowView.setClickable(false);
			
		}
		
		// list is the ebelediyelist given to the constructor, so position indexes it directly.
		SokakRayic item = list.get(position);
		
		itemRow.ust_title.setText(""+item.cnt);
		itemRow.alt_title1.setText("Rayiç Değer: "+item.rayicDeger);
		itemRow.alt_title2.setText("Sokak Adı: "+item.sokakAdi);
		// Both spare lines are set GONE on each bind, so they take no space in any row of this
		// adapter.
		itemRow.alt_title3.setVisibility(View.GONE);
		itemRow.alt_title4.setVisibility(View.GONE);
		
		return rowView;
	}

}
