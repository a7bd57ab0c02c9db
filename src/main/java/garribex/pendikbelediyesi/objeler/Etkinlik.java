/*
 * Holds an event's text, timing, photo and position fields.
 */
package garribex.pendikbelediyesi.objeler;

import android.graphics.Bitmap;

import java.util.Date;

public class Etkinlik {
	public String id;
	public String baslik;
	public String tarih;
	public String yer;
	public String baslangic_saat;
	public String bitis_saat;
	public String tel;
	public String icerik;
	public String kategori;
	public Bitmap bitmap;
	public String photo;
	public String link;
	public Date guncelleme_tarihi;
	public String adres;
	/**
	 * Coordinates default to 0.0 when never set.
	 */
	public double lat;
	public double lng;
	


}
