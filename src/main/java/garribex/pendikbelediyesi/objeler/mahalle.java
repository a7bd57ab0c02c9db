/*
 * Holds an id and a description string.
 */
package garribex.pendikbelediyesi.objeler;

public class mahalle {
	public String id;
	public String aciklama;
}
