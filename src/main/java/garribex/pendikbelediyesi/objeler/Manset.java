/*
 * Holds one headline entry as plain string fields.
 */
package garribex.pendikbelediyesi.objeler;

public class Manset {
	public String baslik;
	public String aciklama;
	public String baslik_gorunmesin;
	public String durum;
	public String fotograf;
	public String tip;
	public String data_tip;
	public String tarih;

}
