/*
 * Holds biography text, a photo URL and its loaded Bitmap.
 */
package garribex.pendikbelediyesi.objeler;

import android.graphics.Bitmap;

public class BaskanOzgecmis {
	public String baslik;
	public String icerik;
	public String mobil_icerik;
	public String fotograf_url;
	public Bitmap bitmap;
}
