/*
 * Holds one broadcast entry as plain string fields.
 */
package garribex.pendikbelediyesi.objeler;

public class CanliYayin {

	public String baslik;
	public String tip_kodu;
	public String canli;
	public String link;
	public String mobil_durum;
	public String tarih;

}
