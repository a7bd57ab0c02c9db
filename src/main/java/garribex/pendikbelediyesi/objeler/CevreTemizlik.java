/*
 * Holds one tariff row; cnt defaults to 0.
 */
package garribex.pendikbelediyesi.objeler;

public class CevreTemizlik {
	public int cnt;
	public String grup;
	public String derece;
	public String yili;
	public String matrah;
	public String id;
}
