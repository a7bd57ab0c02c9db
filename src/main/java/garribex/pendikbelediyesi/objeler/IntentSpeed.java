/*
 * Holds a single static int, starting at 0.
 */
package garribex.pendikbelediyesi.objeler;

public class IntentSpeed {
	public  static int intentSpeed=0;

}
