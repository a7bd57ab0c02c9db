/*
 * Static shared list of Manset objects.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

public class Mansetler {
	public  static ArrayList<Manset> mansetler=new  ArrayList<Manset>();

}
