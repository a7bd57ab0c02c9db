/*
 * Static shared list of Haber objects.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Ihaleler {
	public static ArrayList<Haber> ihaleler = new ArrayList<Haber>();

}
