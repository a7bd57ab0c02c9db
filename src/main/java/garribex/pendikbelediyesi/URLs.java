/*
 * Holds the server addresses as static strings, all built once when the class is first
 * initialized. Each API endpoint is host, then a versioned path, then '?' and the api query
 * string. Each web UI page is eBelediyeHost, then eBelediyeSubHost, then a page route. Callers
 * such as ProjelerActivity read the fields directly.
 */
package garribex.pendikbelediyesi;

public class URLs {
	/**
	 * The system properties belediye.url, api.host and ebelediye.host point these at another
	 * server, such as the API stand-in.
	 */
	public static String belediyeUrl = System.getProperty("belediye.url", "http://www.belediye.example/");
	/**
	 * Static fields are initialized in textual order, so host and api must stay above every field
	 * built from them; moved below, those fields would be built with null and begin with the text
	 * "null". A property set after the class has loaded changes nothing.
	 */
	public static String host = System.getProperty("api.host", "http://api.belediye.example/");
	/**
	 * Appended after '?' to each API endpoint as its query parameters.
	 */
	public static String api = "API_KEY=YOUR_API_KEY&API_SECRET=YOUR_API_SECRET";

	/**
	 * Reassigning host or api later does not update this or any other field already built from
	 * them.
	 */
	public static String baskan_ozgecmis = host + "v1/baskan/ozgecmis?" + api;
	public static String baskan_gunluk = host + "v1/baskan/gunluk?" + api;
	public static String baskan_mesaj = host + "v1/baskan/mesaj?" + api;
	public static String cozum_noktasi = host + "v1/ebelediye/cozumNoktasiKayit?"
			+ api;
	public static String etkinlikler = host + "v1/etkinlik?" + api;
	public static String haberler = host + "v1/haber?" + api;
	public static String duyurular = host + "v1/duyuru?" + api;
	public static String ihaleler = host + "v1/ihale?" + api;
	public static String manset = host + "v1/manset?" + api;
	public static String canli_yayin = host + "v1/canliyayin?" + api;
	public static String hizmet_rehberi = host + "v1/hizmetrehberi?" + api;
	public static String projeler = host + "v1/proje?" + api;
	public static String bildirimler = host + "v1/bildirimler?" + api;
	public static String etkinlik_url = "";

	public static String bina_asinma = host + "v1/ebelediye/binaAsinmaOraniAra?" + api;
	public static String anket = host + "v1/anket?" + api;
	public static String anket_post = host + "v1/anketkaydet/?" + api;


	/**
	 * Declared before the web UI fields that use it, by the same initialization order rule as
	 * host.
	 */
	private static String eBelediyeHost = System.getProperty("ebelediye.host", "http://203.0.113.10:8080/");
	private static String eBelediyeSubHost = "ebelediyemini-ui/#/";

	/**
	 * Everything after "#/" is a URL fragment, so each page differs from the others only in the
	 * fragment route.
	 */
	public static String eBelediyeBelgeSorgulama = eBelediyeHost + eBelediyeSubHost + "belge-sorgulama";
	public static String eBelediyeBilgiEdinmeSorgulama = eBelediyeHost + eBelediyeSubHost + "bilgi-edinme-sorgulama";
	public static String eBelediyeBinaAsinmaOranlari = eBelediyeHost + eBelediyeSubHost + "bina-asinma-oranlari";
	public static String eBelediyeCevreTemizlikTarifeleri = eBelediyeHost + eBelediyeSubHost + "cevre-temizlik-tarifeleri";
	public static String eBelediyeNikah = eBelediyeHost + eBelediyeSubHost + "nikah";
	public static String eBelediyePaydasSicilSorgulama = eBelediyeHost + eBelediyeSubHost + "paydas-sicil-sorgulama";
	public static String eBelediyeSokakrayic = eBelediyeHost + eBelediyeSubHost + "sokak-rayic";
	public static String eBelediyeVergiBorcu = eBelediyeHost + eBelediyeSubHost + "vergi-borcu";
	
}
