/*
 * App-wide static notification list, read by RightListFragment to build its rows.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Bildirimler {
	public  static ArrayList<Bildirim> bildirimler=new ArrayList<Bildirim>();

}
