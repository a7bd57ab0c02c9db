/*
 * Builds the list rows of an event calendar: each row shows an event's title rendered from HTML,
 * its place, and an icon picked from its category key. getView inflates the row layout only when
 * no view is handed in for reuse. It keeps the row's three child views in a holder stored as the
 * view's tag, so recycled rows skip the lookups. The adapter passes page_3 to its superclass, but
 * getView inflates its own row layout instead.
 */
package garribex.pendikbelediyesi.takvim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.Etkinlik;

import java.util.List;

public class CalendarAdapterEtkinlikList extends ArrayAdapter<Etkinlik> {
    /**
     * Kept as an Activity rather than a plain Context because getView needs its getLayoutInflater.
     */
    private Activity context;
    /**
     * The same list given to the superclass; getView reads each row's event from this reference by
     * position.
     */
    private List<Etkinlik> list;
    /**
     * Reassigned on every getView call before use, so it never carries data from one row to the
     * next.
     */
    private ListItemRow itemRow;
    private LayoutInflater layoutInflater;
    Bitmap b;

    public CalendarAdapterEtkinlikList(Activity context,  List<Etkinlik> list) {
        super(context, R.layout.page_3, list);
        this.context = context;
        this.list = list;}

   @Override
    public View getView(int position, View convertView, ViewGroup parent){
       // A non-null convertView always came from an earlier call, so its tag is already a
       // ListItemRow.
       View rowView = convertView;
       if(rowView == null) {
           itemRow = new ListItemRow();
           layoutInflater = context.getLayoutInflater();
           // With a null root the row is returned unattached, and the true flag has no effect.
           rowView = layoutInflater.inflate(R.layout.etkinlik_takvim_row, null, true);
           itemRow.title = (TextView) rowView.findViewById(R.id.etkinlik_takvim_title);
           itemRow.yer = (TextView) rowView.findViewById(R.id.etkinlik_takvim_yer);
           itemRow.kategori_icon = (ImageView) rowView.findViewById(R.id.etkinlik_takvim_icon);
           rowView.setTag(itemRow);
       }
       else
       {
           itemRow = (ListItemRow) rowView.getTag();
       }

       // position must lie within the list's bounds, or get throws.
       Etkinlik e = list.get(position);

       // fromHtml turns markup and entities in baslik into styled text, while yer is shown
       // unchanged.
       itemRow.title.setText(Html.fromHtml(e.baslik));
       itemRow.yer.setText(e.yer);

       // Category keys are matched exactly and case-sensitively, and kategori must not be null or
       // equals throws a NullPointerException. Any other key clears a recycled row's icon.
       if(e.kategori.equals("sergi")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtresergi);
       }
       else if(e.kategori.equals("tiyatro")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtretiyatro);
       }
       else if(e.kategori.equals("cocuk-sinemasi")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtrecocuksinema);
       }
       else if(e.kategori.equals("yazi-siir")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtreyazisiir);
       }
       else if(e.kategori.equals("cocuk-tiyatrosu")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtrecocuktiyatro);
       }
       else if(e.kategori.equals("anma-programi")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtreanma);
       }
       else if(e.kategori.equals("konser")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtrekonser);
       }
       else if(e.kategori.equals("sinema")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtresinema);
       }
       else if(e.kategori.equals("kutuphane-programi")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtrekutuphane);
       }
       else if(e.kategori.equals("sohbet")){
           itemRow.kategori_icon.setImageResource(R.drawable.filtresohbet);
       }
       else {
           itemRow.kategori_icon.setImageDrawable(null);
       }

       return  rowView;
    }

    /**
     * Caches the row's views so each one is looked up by id only once per inflated row.
     */
    private class ListItemRow
    {
        private TextView title;
        private TextView yer;
        private ImageView kategori_icon;
    }

    /**
     * Matches exact two-digit strings, so "1" or "13" returns "-1", while a null ay throws on
     * equals.
     */
    private String getAy(String ay){
        if(ay.equals("01")) return "Ocak";
        else if(ay.equals("02")) return "Şubat";
        else if(ay.equals("03")) return "Mart";
        else if(ay.equals("04")) return "Nisan";
        else if(ay.equals("05")) return "Mayıs";
        else if(ay.equals("06")) return "Haziran";
        else if(ay.equals("07")) return "Temmuz";
        else if(ay.equals("08")) return "Ağustos";
        else if(ay.equals("09")) return "Eylül";
        else if(ay.equals("10")) return "Ekim";
        else if(ay.equals("11")) return "Kasım";
        else if(ay.equals("12")) return "Aralık";
        else return "-1";
    }
}
