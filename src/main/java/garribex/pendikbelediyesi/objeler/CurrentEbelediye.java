/*
 * Holds a single static int, starting at 0.
 */
package garribex.pendikbelediyesi.objeler;

public class CurrentEbelediye {
	public  static int eBelediye=0;

}
