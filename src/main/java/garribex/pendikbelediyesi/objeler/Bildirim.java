/*
 * One notification, with a title and body text.
 */
package garribex.pendikbelediyesi.objeler;

public class Bildirim {
	public String baslik;
	public String icerik;

}
