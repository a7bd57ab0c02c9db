/*
 * Two static shared lists of Etkinlik objects.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Etkinlikler {
	public  static ArrayList<Etkinlik> etkinlikler=new ArrayList<Etkinlik>();
	public  static ArrayList<Etkinlik> etkinlikler_listview=new ArrayList<Etkinlik>();

}
