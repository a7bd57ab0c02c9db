package garribex.pendikbelediyesi.objeler;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds one project's text, photo, link and coordinates.
 */
public class Projeler implements Serializable{
	public String proje_adi;
	public String proje_durum;
	public String icerik;
	public String fotoUrl;
	public Bitmap fotoBmp;
	public String link;
	public String tarih;
	public String durum;
	/**
	 * Fixed serial version for this Serializable class.
	 */
	private static final long serialVersionUID = 1L;
	public String latitude;
	public String longitude;
}
