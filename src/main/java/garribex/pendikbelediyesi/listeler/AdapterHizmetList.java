/*
 * Shows Hizmet entries as a mix of header rows and item rows, both built from the one rowhizmet
 * layout. An entry whose id is empty is a header: getView hides its lower title and the second
 * separator. Any other entry hides the upper title and the first separator. Declaring two view
 * types means the list view only hands a recycled row back to an entry of the same kind.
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

import garribex.pendikbelediyesi.objeler.Hizmet;

import java.util.List;

public class AdapterHizmetList extends ArrayAdapter<Hizmet>
{
	private Activity				context; 
	private List<Hizmet>			list;
	
	private LayoutInflater 			layoutInflater;  
	private ListItemRow 			itemRow;

	public AdapterHizmetList(Activity context, List<Hizmet> list) {
		super(context, R.layout.page_3, list);
        this.context  = context;
        this.list     = list;        
    }

	@Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
        return 2;
    }
    
	// Entries without an id are headers and use their own view type
    @Override
    public int getItemViewType(int position) {
    	Hizmet obj = getItem(position);
        // "".equals accepts a null id and counts it as an item. getView, however, calls
        // h.id.equals and so needs a non-null id.
        return "".equals(obj.id) ? 1 : 0;
    }
    
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			itemRow     = new ListItemRow();
			layoutInflater = context.getLayoutInflater();
			rowView        = layoutInflater.inflate(R.layout.rowhizmet, null, true);
			itemRow.ust_title  = (TextView) rowView.findViewById(R.id.textBaslik);
			itemRow.alt_title  = (TextView) rowView.findViewById(R.id.text);
			itemRow.l1 =  (LinearLayout) rowView.findViewById(R.id.sep1);
			itemRow.l2 =  (LinearLayout) rowView.findViewById(R.id.sep2);
			rowView.setTag(itemRow);
		} else {
			itemRow = (ListItemRow) rowView.getTag();
			rowView.setClickable(false);		
		}
		Hizmet h = list.get(position);
		
		// Both titles get the same text, and the branch below decides which one stays visible.
		itemRow.ust_title.setText(h.baslik);
		itemRow.alt_title.setText(h.baslik);
		
		if(!h.id.equals("")){
			itemRow.ust_title.setVisibility(View.GONE);
			itemRow.l1.setVisibility(View.GONE);
		} else {
			itemRow.alt_title.setVisibility(View.GONE);
			itemRow.l2.setVisibility(View.GONE);
		}
		
		return rowView;
	}
	
	private class ListItemRow {
		private TextView ust_title;
		private TextView alt_title;
		private LinearLayout	  l1;
		private LinearLayout	  l2;
	}
}
