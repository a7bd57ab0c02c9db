/*
 * Holds one street value row; cnt defaults to 0.
 */
package garribex.pendikbelediyesi.objeler;

public class SokakRayic {
	public String sokakAdi;
	public String rayicDeger;
	public int cnt;

}
