/*
 * Shows filter choices as rows of an icon and a label, and fades the rows whose filter is switched
 * off. getView reuses rows through a ListItemRow holder kept in the row's tag, sets the label from
 * the string at that position, and then picks an icon and an opacity by position. Positions 0 to
 * 17 each read their own static flag on FilterOptions, so the order of strings in the list must
 * match the order of those flags and icons. A true flag draws the row at full opacity and a false
 * one at alpha 0.3.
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

import java.util.List;

public class AdapterFilterList extends ArrayAdapter<String>
{
	private List<String>			list;
	private Activity				context;
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;

	public AdapterFilterList(Activity context, List<String> list) {
		// filterlist_activity is only passed to ArrayAdapter; the rows getView builds come from
		// filterlist_row.
		super(context, R.layout.filterlist_activity, list);
        this.context = context;
        this.list 	 = list;
    }
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow     = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
		    rowView = layoutInflater.inflate(R.layout.filterlist_row, null, true);
		    itemRow.photo   = (ImageView)rowView.findViewById(R.id.photo);
		    itemRow.title   = (TextView) rowView.findViewById(R.id.title);
		    rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
		}
		// This default icon comes from the scanner library's resources. It stays only for
		// positions above 17, because each branch below replaces it.
		itemRow.photo.setImageResource(com.dm.zbar.android.scanner.R.drawable.ic_launcher);
		// Entries must not be null; toString on a String returns the same text.
		itemRow.title.setText(list.get(position).toString());
		
		// For example, when FilterOptions.index0 is false, row 0 shows filtreanma at alpha 0.3.
		// Once the flag is true, the next getView call draws the row at alpha 1.
		if(position == 0){
			itemRow.photo.setImageResource(R.drawable.filtreanma);
			if(FilterOptions.index0)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 1){
			// Positions without a dedicated drawable use the noimage placeholder; the opacity rule
			// is the same in every branch.
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index1)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 2){
			itemRow.photo.setImageResource(R.drawable.filtrecocuktiyatro);
			if(FilterOptions.index2)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 3){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index3)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 4){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index4)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 5){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index5)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 6){
			itemRow.photo.setImageResource(R.drawable.filtrekonser);
			if(FilterOptions.index6)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 7){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index7)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 8){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index8)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 9){
			itemRow.photo.setImageResource(R.drawable.filtresergi);
			if(FilterOptions.index9)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 10){
			itemRow.photo.setImageResource(R.drawable.filtresinema);
			if(FilterOptions.index10)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 11){
			itemRow.photo.setImageResource(R.drawable.filtresohbet);
			if(FilterOptions.index11)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 12){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index12)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 13){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index13)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 14){
			itemRow.photo.setImageResource(R.drawable.filtreyazisiir);
			if(FilterOptions.index14)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 15){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index15)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 16){
			itemRow.photo.setImageResource(R.drawable.filtretiyatro);
			if(FilterOptions.index16)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		else if(position == 17){
			itemRow.photo.setImageResource(R.drawable.noimage);
			if(FilterOptions.index17)
				rowView.setAlpha(1);
			else
				rowView.setAlpha(0.3f);
		}
		
		return rowView;
	}
	
	/**
	 * Caches the icon and label views so that binding a recycled row needs no findViewById calls.
	 */
	private class ListItemRow {
		private ImageView  photo;
		private TextView  title;
	}
}
