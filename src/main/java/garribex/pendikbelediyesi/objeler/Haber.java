/*
 * Holds a news item's text, photo, update date and optional gallery.
 */
package garribex.pendikbelediyesi.objeler;

import android.graphics.Bitmap;

import java.util.Date;

public class Haber {
	public String baslik;
	public String ozet;
	public String icerik;
	public String tarih;
	public String link;
	public Bitmap bitmap;
	public String photo;
	public Date guncelleme_tarihi;
	/**
	 * The only private field, reached through its accessors; null until setNewsGallery runs.
	 */
	private PhotoGallery newsGallery;
	
	public PhotoGallery getNewsGallery() {
		return newsGallery;
	}

	public void setNewsGallery(PhotoGallery newsGallery) {
		this.newsGallery = newsGallery;
	}

	
	
}
