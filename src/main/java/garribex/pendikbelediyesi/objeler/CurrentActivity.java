/*
 * Static screen state shared between screens.
 */
package garribex.pendikbelediyesi.objeler;

public class CurrentActivity {
	/**
	 * RightListFragment writes 11, 12 or 13 here depending on the entry clicked.
	 */
	public  static int value=-1;
	public  static boolean haber=false;
	public  static boolean duyuru=false;
	public  static boolean ihale=false;
	public  static boolean guncel=false;
	public  static boolean baskan=false;
	/**
	 * When true, RightListFragment shows and handles the e-belediye list.
	 */
	public  static boolean ebelediye=false;

}
