/*
 * Builds one view per entry of the static list Mansetler.mansetler. It inflates the slider layout
 * when no recycled view exists, hands the entry's fotograf to ImageLoader for the photo view, and
 * shows the entry's baslik as the title. The row count and every bound entry come straight from
 * that shared list, so it must not shrink between getCount and getView.
 */
package garribex.pendikbelediyesi.listeler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.objeler.Mansetler;

public class ImageAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	public ImageLoader imageLoader; 
	
	public ImageAdapter(Context c){
		mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(c);
	}
	
	//return number of data items i.e. horizontal scroll items
	@Override
	public int getCount() {
		return  Mansetler.mansetler.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a Mansetler entry, so callers of getItem receive
		// an Integer.
		return position;
	}
 
	@Override
	public long getItemId(int position) {
	    return position;
	}
 	
	// render the view visible on screen
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	View vi=convertView; //create view instance
        // A recycled view is reused as is; both lookups below still run on every call, since no
        // holder is cached.
        if(convertView==null)
            vi = mInflater.inflate(R.layout.slider, null); //inflate view
       
        //get reference to the imageview
        ImageView img = (ImageView)vi.findViewById(R.id.etkinlikphoto);
        imageLoader.DisplayImage(Mansetler.mansetler.get(position).fotograf, img, 0);
       
        
        TextView title = (TextView) vi.findViewById(R.id.etkinliktitle); // title label
        title.setText(Mansetler.mansetler.get(position).baslik);
    	
        //return view
        return vi;
    }
}
