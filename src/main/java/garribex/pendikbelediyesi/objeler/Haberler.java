/*
 * Static shared list of Haber objects.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Haberler {
	public  static ArrayList<Haber> haberler=new ArrayList<Haber>();

}
