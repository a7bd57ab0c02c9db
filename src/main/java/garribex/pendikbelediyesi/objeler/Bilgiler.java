/*
 * Holds an event record with reminder timing and case file fields.
 */
package garribex.pendikbelediyesi.objeler;

public class Bilgiler {
	public int id;
	public String etkinlik;
	public String tarih;
	public String saat;
	public String not;

	/**
	 * Boxed Long, so it stays null until set, unlike the int fields, which default to 0.
	 */
	public Long hatirlaticimilisec;
	public int hatirlaticiSpinnerIndexId;
	public Long tarihmilisec;
	
	public String dosyaNo;
	public String muvekkil;
	public String borcluAdi;
	public String alacakliAdi;
	public String mahkeme;
	public String icraDairesi;

	@Override
	public String toString() {
	       // Returns four labelled lines; unset fields print as "null" through string
	       // concatenation.
	       return "Etkinlik:"+etkinlik +"\n"+"Tarih:"+tarih +"\n"+"Saat:"+saat +"\n"+"Not:"+not;
	
	
}
}
