/*
 * Static shared list of Haber objects.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Duyurular {
	public  static ArrayList<Haber> duyurular=new ArrayList<Haber>();

}
