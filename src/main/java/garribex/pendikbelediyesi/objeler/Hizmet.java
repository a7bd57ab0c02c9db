/*
 * Holds a service entry as plain string fields.
 */
package garribex.pendikbelediyesi.objeler;

public class Hizmet {
	public String id;
	public String baslik;
	public String kategori;
	public String link;

}
