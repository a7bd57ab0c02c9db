/*
 * Binds BinaAsinma entries to list rows with the same rowebelediye layout and tag-held ListItemRow
 * scheme as the other adapters here. cnt is shown as the heading, followed by the Aşınma oranı,
 * Bina Türü and Yıl Aralığı fields, and the fourth text line is hidden on every row.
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

import garribex.pendikbelediyesi.objeler.BinaAsinma;

import java.util.ArrayList;

public class AdapterYeniEbelediyeBinaasinma extends ArrayAdapter<BinaAsinma> {

	private Activity context;
	private ArrayList<BinaAsinma> list;
	
	public AdapterYeniEbelediyeBinaasinma(Activity context, ArrayList<BinaAsinma> ebelediyelist) {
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
		
		// Only a null convertView triggers inflation and the findViewById lookups; a recycled row
		// brings its holder back through its tag.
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
			itemRow = (ListItemRow) rowView.getTag();
			// Reused rows are marked non-clickable here, while freshly inflated rows keep whatever
			// clickable setting the layout gives them.
			rowView.setClickable(false);
			
		}
		
		BinaAsinma item = list.get(position);
		
		itemRow.ust_title.setText(""+item.cnt);
		itemRow.alt_title1.setText("Aşınma oranı: "+item.asinmaOrani);
		itemRow.alt_title2.setText("Bina Türü: "+item.binaTuru);
		itemRow.alt_title3.setText("Yıl Aralığı: "+item.yilAraligi);
		// Hidden on every bind, so a recycled row never shows stale text in this slot; nothing in
		// this adapter makes it visible again.
		itemRow.alt_title4.setVisibility(View.GONE);
		
		return rowView;
	}

}
