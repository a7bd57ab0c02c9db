/*
 * Holds one wear-rate row; cnt defaults to 0.
 */
package garribex.pendikbelediyesi.objeler;

public class BinaAsinma {
	public String yilAraligi;
	public String asinmaOrani;
	public String binaTuru;
	public int cnt;

}
