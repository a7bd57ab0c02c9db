/*
 * Holds one process-wide on/off flag per event category, index0 to index17, matching the positions
 * in FilterListActivity's textList. That activity flips the flags on taps and saves them to
 * preferences.
 */
package garribex.pendikbelediyesi.listeler;

public class FilterOptions {
	public static boolean index0;
	public static boolean index1;
	public static boolean index2;
	public static boolean index3;
	public static boolean index4;
	public static boolean index5;
	public static boolean index6;
	public static boolean index7;
	public static boolean index8;
	public static boolean index9;
	public static boolean index10;
	public static boolean index11;
	public static boolean index12;
	public static boolean index13;
	public static boolean index14;
	public static boolean index15;
	public static boolean index16;
	public static boolean index17; 
	
	static{
		// Every flag starts true when the class is loaded, so all categories count as selected
		// until toggled; nothing here reads the saved preferences back.
		index0 = true;
		index1 = true;
		index2 = true;
		index3 = true;
		index4 = true;
		index5 = true;
		index6 = true;
		index7 = true;
		index8 = true;
		index9 = true;
		index10 = true;
		index11 = true;
		index12 = true;
		index13 = true;
		index14 = true;
		index15 = true;
		index16 = true;
		index17 = true;
		
	}
}
