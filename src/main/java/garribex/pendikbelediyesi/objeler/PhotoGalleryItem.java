/*
 * Holds one gallery photo as eight string fields, filled either by the full constructor or by
 * setters after the empty one. It is Serializable so it can sit inside a PhotoGallery.
 */
package garribex.pendikbelediyesi.objeler;

import java.io.Serializable;

public class PhotoGalleryItem implements Serializable {
	private String id;
	private String galleryId;
	private String dosya;
	private String aciklama;
	/**
	 * sira and sayac are kept as text, so any numeric use must parse them first.
	 */
	private String sira;
	private String sayac;
	private String fotografUrl;
	private String minFotografUrl;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public PhotoGalleryItem() {
	}

	/**
	 * Every argument is a String, so swapped arguments still compile. Callers must keep the order
	 * id, galleryId, dosya, aciklama, sira, sayac, fotografUrl, minFotografUrl.
	 */
	public PhotoGalleryItem(String id, String galleryId, String dosya,
			String aciklama, String sira, String sayac, String fotografUrl,
			String minFotografUrl) {
		this.id = id;
		this.galleryId = galleryId;
		this.dosya = dosya;
		this.aciklama = aciklama;
		this.sira = sira;
		this.sayac = sayac;
		this.fotografUrl = fotografUrl;
		this.minFotografUrl = minFotografUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	public String getDosya() {
		return dosya;
	}

	public void setDosya(String dosya) {
		this.dosya = dosya;
	}

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public String getSira() {
		return sira;
	}

	public void setSira(String sira) {
		this.sira = sira;
	}

	public String getSayac() {
		return sayac;
	}

	public void setSayac(String sayac) {
		this.sayac = sayac;
	}

	public String getFotografUrl() {
		return fotografUrl;
	}

	public void setFotografUrl(String fotografUrl) {
		this.fotografUrl = fotografUrl;
	}

	public String getMinFotografUrl() {
		return minFotografUrl;
	}

	public void setMinFotografUrl(String minFotografUrl) {
		this.minFotografUrl = minFotografUrl;
	}

}
