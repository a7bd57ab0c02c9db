/*
 * Holds one entry's text fields, photo reference and loaded Bitmap.
 */
package garribex.pendikbelediyesi.objeler;

import android.graphics.Bitmap;

public class BaskanGunluk {
	public String baslik;
	public String icerik;
	public String mobil_icerik;
	public String tarih;
	public String fotograf;
	public Bitmap bitmap;
}
