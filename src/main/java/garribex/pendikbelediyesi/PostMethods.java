/*
 * Fetches content from a remote web API over Apache HttpClient and turns the JSON replies into the
 * app's model objects. Most methods pass a URL to connect(), which returns the response body as
 * text, then read a "result" member with org.json, copy each entry's fields onto a model and
 * return the list. getJSON_Manset, getJSON_Etkinlikler and getJSON_Haberler instead append to
 * static lists on model classes; nothing here clears those, so repeated calls accumulate entries.
 * Failures are caught and logged, so callers get an empty or partial result rather than an
 * exception. Every call blocks on network I/O, including image downloads done inside the parsing
 * loops.
 */
package garribex.pendikbelediyesi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Log;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.ApplicationConstants;
import garribex.pendikbelediyesi.objeler.BaskanGunluk;
import garribex.pendikbelediyesi.objeler.BaskanOzgecmis;
import garribex.pendikbelediyesi.objeler.BinaAsinma;
import garribex.pendikbelediyesi.objeler.CanliYayin;
import garribex.pendikbelediyesi.objeler.CevreTemizlik;
import garribex.pendikbelediyesi.objeler.Duyurular;
import garribex.pendikbelediyesi.objeler.Etkinlik;
import garribex.pendikbelediyesi.objeler.Etkinlikler;
import garribex.pendikbelediyesi.objeler.Haber;
import garribex.pendikbelediyesi.objeler.Haberler;
import garribex.pendikbelediyesi.objeler.Hizmet;
import garribex.pendikbelediyesi.objeler.Ihaleler;
import garribex.pendikbelediyesi.objeler.Manset;
import garribex.pendikbelediyesi.objeler.Mansetler;
import garribex.pendikbelediyesi.objeler.PhotoGallery;
import garribex.pendikbelediyesi.objeler.PhotoGalleryItem;
import garribex.pendikbelediyesi.objeler.Poll;
import garribex.pendikbelediyesi.objeler.PollItem;
import garribex.pendikbelediyesi.objeler.Projeler;
import garribex.pendikbelediyesi.objeler.SokakRayic;
import garribex.pendikbelediyesi.objeler.mahalle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostMethods {

	/**
	 * Used only to load bundled drawables when a remote photo can't be read.
	 */
	Context context;
	/**
	 * Sent with api_secret as form fields by postBaskanOzgecmis only.
	 */
	String api_key = "YOUR_API_KEY";
	String api_secret = "YOUR_API_SECRET";
	/**
	 * Caps how many items fetchHaberler reads and how many events go into
	 * Etkinlikler.etkinlikler_listview.
	 */
	int icerikSayisi = 10;

	public PostMethods(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the body decoded as Windows-1254 with a "\n" after each line. It returns "Error" if
	 * reading the body throws, for example when the entity is null. It returns "" when building
	 * the form or executing the request throws an IOException.
	 */
	public String postBaskanOzgecmis() {
		String result = "";
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://mobileapi.example/v1/baskan/ozgecmis");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("API_KEY", api_key));
			nameValuePairs.add(new BasicNameValuePair("API_SECRET", api_secret));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = client.execute(httpPost);
			try {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				String line;
				BufferedReader reader = new BufferedReader(new InputStreamReader(content, Charset.forName("Windows-1254")));
				builder = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				content.close();
				result = builder.toString();

			} catch (Exception e) {
				result = "Error";
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * GETs URLs.baskan_ozgecmis and returns the raw body, or "" on any failure. EntityUtils picks
	 * the charset from the response headers, unlike the fixed Windows-1254 of postBaskanOzgecmis.
	 */
	public String getBaskanOzgecmis() {
		String result = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URLs.baskan_ozgecmis);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			result = EntityUtils.toString(httpEntity);

		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Every key is read with getString, so one entry missing a key ends the loop; the entries
	 * parsed before it are still returned.
	 */
	public ArrayList<BaskanGunluk> getJSON_Baskan_Gunluk(String GELEN_URL) {
		ArrayList<BaskanGunluk> Objeler = new ArrayList<BaskanGunluk>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject obje = jarray.getJSONObject(i);
				BaskanGunluk e = new BaskanGunluk();
				e.baslik = obje.getString("baslik");
				e.icerik = obje.getString("icerik");
				e.mobil_icerik = obje.getString("mobil_icerik");
				e.fotograf = obje.getString("fotograf_url");
				e.tarih = obje.getString("guncelleme_tarihi");
				Objeler.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Objeler;
	}

	/**
	 * Reads with the platform default charset, so every line, the last included, ends in "\n". The
	 * stream is closed in finally even after a read error, and the text read so far is returned.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Makes a new client for every call and returns the body as text. It returns null when the
	 * response has no entity or when any exception is thrown, so every caller parses inside a
	 * catch-all.
	 */
	public static String connect(String url) {

		HttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpGet httpget = new HttpGet(url);

		// Execute the request
		HttpResponse response;
		String result = null;
		InputStream instream = null;

		try {
			// Open Connection
			response = httpclient.execute(httpget);

			// Get hold of the response entity
			HttpEntity entity = response.getEntity();

			// If the response does not enclose an entity, there is no need
			// to worry about connection release
			if (entity != null) {

				// A Simple JSON Response Read
				instream = entity.getContent();
				result = convertStreamToString(instream);
				// now you have the string representation of the HTML request
				instream.close();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Appends to the static Mansetler.mansetler without clearing it first, so calling it twice
	 * lists every headline twice.
	 */
	public void getJSON_Manset(String GELEN_URL) {
		try {

			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				Manset e = new Manset();
				e.baslik_gorunmesin = obje.getString("baslik_gorunmesin");
				// A "1" flag hides the title by storing ""; any other value, such as "0", keeps
				// the server title.
				if (!e.baslik_gorunmesin.equals("1"))
					e.baslik = obje.getString("baslik");
				else
					e.baslik = "";
				e.aciklama = obje.getString("aciklama");
				e.fotograf = obje.getString("fotograf_url");
				e.tarih = obje.getString("tarih");
				e.durum = obje.getString("durum");
				e.tip = obje.getString("tip");
				e.data_tip = obje.getString("data_tip");
				Mansetler.mansetler.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The entries sit one level deeper here, under result.ozgecmis rather than directly under
	 * result.
	 */
	public ArrayList<BaskanOzgecmis> getJSON_BaskanOzgecmis(String GELEN_URL) {
		ArrayList<BaskanOzgecmis> Objeler = new ArrayList<BaskanOzgecmis>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONObject("result").getJSONArray("ozgecmis");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject obje = jarray.getJSONObject(i);
				BaskanOzgecmis e = new BaskanOzgecmis();
				e.mobil_icerik = obje.getString("mobil_icerik");
				e.baslik = obje.getString("baslik");
				e.fotograf_url = obje.getString("fotograf_url");
				// Each photo is downloaded in the loop, one at a time. decodeStream returns null
				// for data it can't decode, which leaves bitmap null, so the drawable fallback is
				// used only when opening or reading the URL throws.
				Bitmap bmp = null;
				try {
					URL url = new URL(e.fotograf_url);
					InputStream in = url.openConnection().getInputStream();
					bmp = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception ex) {
					bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.baskan_transparent);
				}
				e.bitmap = bmp;
				Objeler.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Objeler;
	}

	/**
	 * Same as getJSON_BaskanOzgecmis, but it reads a flat "result" array, also keeps icerik and
	 * falls back to the noimage drawable.
	 */
	public ArrayList<BaskanOzgecmis> getJSON_BaskaninMesaji(String GELEN_URL) {
		ArrayList<BaskanOzgecmis> Objeler = new ArrayList<BaskanOzgecmis>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject obje = jarray.getJSONObject(i);
				BaskanOzgecmis e = new BaskanOzgecmis();
				e.icerik = obje.getString("icerik");
				e.mobil_icerik = obje.getString("mobil_icerik");
				e.baslik = obje.getString("baslik");
				e.fotograf_url = obje.getString("fotograf_url");
				Bitmap bmp = null;
				try {
					URL url = new URL(e.fotograf_url);
					InputStream in = url.openConnection().getInputStream();
					bmp = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception ex) {
					bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.noimage);
				}
				e.bitmap = bmp;
				Objeler.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Objeler;
	}

	public void getJSON_Etkinlikler(String GELEN_URL) {
		// Start time stamp

		Calendar refCal = Calendar.getInstance();
		// The window is in Unix seconds. Start is now minus one day; the later YEAR step works on
		// the same calendar, so end is start plus one year. With "now" at t, start is about t −
		// 86400 and end is about t − 86400 + one year.
		refCal.add(Calendar.DAY_OF_MONTH, -1);
		long time_stamp_onegun_oncesi = refCal.getTimeInMillis() / 1000;

		// End time stamp

		refCal.add(Calendar.YEAR, 1); // to get previous year add -1
		long time_stamp_birYil_sonrasi = refCal.getTimeInMillis() / 1000;

		// Joined with "&", so GELEN_URL must already carry a query string.
		GELEN_URL = GELEN_URL + "&baslangic_tarihi=" + time_stamp_onegun_oncesi + "&bitis_tarihi=" + time_stamp_birYil_sonrasi;

		ArrayList<Etkinlik> etkinlik_list = fetchEtkinlikler(GELEN_URL);

		// Every event goes into etkinlikler, and only the first icerikSayisi into the list-view
		// list. With 25 events, etkinlikler gains 25 and etkinlikler_listview gains 10. Neither
		// list is cleared beforehand.
		for (int i = 0; i < etkinlik_list.size(); i++) {
			Etkinlikler.etkinlikler.add(etkinlik_list.get(i));
			if (i < icerikSayisi)
				Etkinlikler.etkinlikler_listview.add(etkinlik_list.get(i));
		}
		Log.i("dev-Count for etkinlikler", String.valueOf(Etkinlikler.etkinlikler.size()));
	}

	/**
	 * Adds the guncelleme_tarihi filter and returns the events without touching the static lists.
	 */
	public ArrayList<Etkinlik> getJSON_Etkinlikler_Push(String GELEN_URL, String guncelleme_tarihi) {
		GELEN_URL = GELEN_URL + "&guncelleme_tarihi=" + guncelleme_tarihi;
		return fetchEtkinlikler(GELEN_URL);
	}

	/**
	 * Shared by the date-window and update-filter calls. Any missing key, or a guncelleme_tarihi
	 * that doesn't match the date pattern, ends the whole loop, and the events parsed before it
	 * are returned.
	 */
	private ArrayList<Etkinlik> fetchEtkinlikler(String GELEN_URL) {

		ArrayList<Etkinlik> etkinlik_list = new ArrayList<Etkinlik>();

		try {
			Log.i("dev-final url for etkinlikler", GELEN_URL);
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				Etkinlik e = new Etkinlik();
				e.id = obje.getString("id");
				e.photo = obje.getString("fotograf_url");
				e.baslik = obje.getString("baslik");
				e.icerik = obje.getString("icerik");
				e.yer = obje.getString("yer_adi");
				e.tarih = obje.getString("baslangic_tarihi");
				e.kategori = obje.getString("kategori_link");
				e.baslangic_saat = obje.getString("baslangic_tarihi_timestamp");
				
				// A new formatter is built for each event.
				SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConstants.DATE_FORMAT_PATTERN_USA);
				
				e.guncelleme_tarihi = sdf.parse(obje.getString("guncelleme_tarihi"));
				
				e.bitis_saat = obje.getString("bitis_tarihi_timestamp");
				e.adres = obje.getString("adres");
				e.tel = obje.getString("tel");
				e.link = obje.getString("link");

				// Bad coordinates don't drop the event. A blank "map_lat" throws
				// NumberFormatException, and both lat and lng become 0.
				try {
					e.lat = Double.parseDouble(obje.getString("map_lat"));
					e.lng = Double.parseDouble(obje.getString("map_long"));
				} catch (Exception ex) {
					e.lat = 0;
					e.lng = 0;

				}

				etkinlik_list.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return etkinlik_list;
	}

	/**
	 * haber_type chooses the target static list: 0 for Haberler, 1 for Duyurular, any other value
	 * (2, -1, ...) for Ihaleler. The lists are appended to, never cleared.
	 */
	public void getJSON_Haberler(String GELEN_URL, int haber_type) {

		ArrayList<Haber> haber_list = fetchHaberler(GELEN_URL);

		for (int i = 0; i < haber_list.size(); i++) {

			if (haber_type == 0)
				Haberler.haberler.add(haber_list.get(i));
			else if (haber_type == 1)
				Duyurular.duyurular.add(haber_list.get(i));
			else
				Ihaleler.ihaleler.add(haber_list.get(i));
		}
	}

	/**
	 * Adds the guncelleme_tarihi filter and returns the items without touching the static lists.
	 */
	public ArrayList<Haber> getJSON_Haberler_Push(String GELEN_URL, String haber_guncelleme_tarihi) {
		GELEN_URL = GELEN_URL + "&guncelleme_tarihi=" + haber_guncelleme_tarihi;
		return fetchHaberler(GELEN_URL);
	}

	private ArrayList<Haber> fetchHaberler(String GELEN_URL) {
		ArrayList<Haber> haber_list = new ArrayList<Haber>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			// Reads exactly icerikSayisi entries rather than jarray.length(). With a 4-entry
			// array, getJSONObject(4) throws, the catch below ends parsing, and the 4 parsed items
			// are returned.
			for (int i = 0; i < icerikSayisi; i++) {

				JSONObject obje = jarray.getJSONObject(i);

				Haber e = new Haber();
				e.photo = obje.getString("fotograf_url");
				e.baslik = obje.getString("baslik");
				e.ozet = obje.getString("ozet");
				e.icerik = obje.getString("icerik");
				e.tarih = obje.getString("tarih");
				e.link = obje.getString("link");
				
				SimpleDateFormat sdf = new SimpleDateFormat(ApplicationConstants.DATE_FORMAT_PATTERN_USA);
				
				e.guncelleme_tarihi = sdf.parse(obje.getString("guncelleme_tarihi"));
				
				// NewsPhotoGalery
				if (obje.has("galeri")) {

					JSONArray galleryArray = obje.getJSONArray("galeri");
					ArrayList<PhotoGalleryItem> galleryItemArray = new ArrayList<PhotoGalleryItem>();
					for (int idxGallery = 0; idxGallery < galleryArray.length(); idxGallery++) {
						JSONObject newGalleryObject = galleryArray.getJSONObject(idxGallery);
						PhotoGalleryItem galleryItem = new PhotoGalleryItem();
						galleryItem.setId(newGalleryObject.getString("id"));
						galleryItem.setGalleryId(newGalleryObject.getString("galeri_id"));
						galleryItem.setDosya(newGalleryObject.getString("dosya"));
						galleryItem.setAciklama(newGalleryObject.getString("aciklama"));
						galleryItem.setSira(newGalleryObject.getString("sira"));
						galleryItem.setSayac(newGalleryObject.getString("sayac"));
						galleryItem.setFotografUrl(newGalleryObject.getString("fotograf_url"));
						galleryItem.setMinFotografUrl(newGalleryObject.getString("min_fotograf_url"));
						galleryItemArray.add(galleryItem);
					}

					PhotoGallery newsPhotoGallery = new PhotoGallery(galleryItemArray);
					e.setNewsGallery(newsPhotoGallery);
				}

				haber_list.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return haber_list;
	}

	/**
	 * Sorts the streams into three lists by tip_kodu. The outer list is filled after the try, so
	 * it always holds three lists, in the order meclis, ihaleler, nikah, even when parsing fails.
	 * Other tip_kodu values are dropped.
	 */
	public ArrayList<ArrayList<CanliYayin>> getJSON_CanliYayin(String GELEN_URL) {
		ArrayList<CanliYayin> meclisler = new ArrayList<CanliYayin>();
		ArrayList<CanliYayin> ihaleler = new ArrayList<CanliYayin>();
		ArrayList<CanliYayin> nikahlar = new ArrayList<CanliYayin>();
		ArrayList<ArrayList<CanliYayin>> yayinlar = new ArrayList<ArrayList<CanliYayin>>();

		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject obje = jarray.getJSONObject(i);

				// Entries with mobil_durum "0" are skipped before any other field is read.
				if (obje.getString("mobil_durum").equalsIgnoreCase("0"))
					continue;

				CanliYayin e = new CanliYayin();
				String videoLink = obje.getString("video_kodu");
				// Cut the video path out of the embed code's src attribute
				videoLink = videoLink.substring(videoLink.indexOf(" src=") + 7);
				// The first cut skips the 5 characters of " src=" plus 2 more; the second keeps
				// everything up to and including ".mp4". For ` src="/v/a.mp4" w=1`, the first cut
				// leaves `v/a.mp4" w=1` and the second leaves `v/a.mp4`, which is then prefixed
				// with URLs.belediyeUrl.
				videoLink = videoLink.substring(0, videoLink.indexOf(".mp4") + 4);
				e.link = URLs.belediyeUrl + videoLink;
				e.tip_kodu = obje.getString("tip_kodu");
				e.tarih = obje.getString("tarih");
				e.baslik = obje.getString("baslik");
				e.mobil_durum = obje.getString("mobil_durum");
				e.canli = obje.getString("canli");

				if (e.tip_kodu.equals("meclis"))
					meclisler.add(e);
				else if (e.tip_kodu.equals("ihaleler"))
					ihaleler.add(e);
				else if (e.tip_kodu.equals("nikah"))
					nikahlar.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		yayinlar.add(meclisler);
		yayinlar.add(ihaleler);
		yayinlar.add(nikahlar);

		return yayinlar;
	}

	/**
	 * Flattens an object of category name to item array into one list. Each name adds a header
	 * Hizmet, with the name as baslik and the other fields "", followed by that category's items.
	 * {"A":[x,y],"B":[z]} becomes [A, x, y, B, z].
	 */
	public ArrayList<Hizmet> getJSON_HizmetRehberi(String GELEN_URL) {

		ArrayList<Hizmet> Objeler = new ArrayList<Hizmet>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);

			JSONObject jobj = jobject.getJSONObject("result");
			JSONArray names = jobject.getJSONObject("result").names();

			ArrayList<JSONArray> jarray = new ArrayList<JSONArray>();

			// jarray is filled in names() order, so index k in the loop below pairs names.get(k)
			// with its own array.
			for (int i = 0; i < names.length(); i++) {
				jarray.add(jobj.getJSONArray(names.get(i).toString()));
			}

			for (int k = 0; k < jarray.size(); k++) {
				Hizmet ebaslik = new Hizmet();
				ebaslik.kategori = "";
				ebaslik.id = "";
				ebaslik.baslik = names.get(k).toString();
				ebaslik.link = "";
				Objeler.add(ebaslik);
				for (int i = 0; i < jarray.get(k).length(); i++) {

					JSONObject obje = jarray.get(k).getJSONObject(i);

					Hizmet e = new Hizmet();
					e.kategori = obje.getString("kategori");
					e.id = obje.getString("id");
					e.baslik = obje.getString("baslik");
					e.link = obje.getString("link");
					Objeler.add(e);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Objeler;
	}

	/**
	 * Returns mobil_icerik when mobil_durum is "1", or icerik when mobil_icerik is empty. It
	 * returns "" when mobil_durum is anything else and on any failure.
	 */
	public String getJSON_Hizmet_Rehberi_Icerik(String GELEN_URL) {

		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONObject obje = jobject.getJSONObject("result");

			if (obje.getString("mobil_durum").equals("1")) {
				String icerik = obje.getString("mobil_icerik");
				if (icerik.length() == 0) {
					icerik = obje.getString("icerik");
				}
				Log.i("icerik", icerik);
				return icerik;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Values sent as the "durum" parameter by getJSON_Projeler.
	 */
	public final static String PROJECT_TYPE_COMPLETED = "tamamlanan";
	public final static String PROJECT_TYPE_IN_PROGRESS = "devam_eden";
	public final static String PROJECT_TYPE_PLANNING = "planlanan";

	/**
	 * Builds a paging query, for example offset=10 and limit=10 for the second page of ten. A
	 * non-empty currentList gets the new page appended to that same list object, which is then
	 * returned, so the caller's list changes in place. A null or empty currentList gets a fresh
	 * list.
	 */
	public ArrayList<Projeler> getJSON_Projeler(String GELEN_URL, String projectStatus, int offset, int limit, ArrayList<Projeler> currentList) {
		ArrayList<Projeler> projectList = new ArrayList<Projeler>();
		GELEN_URL += "&durum=" + projectStatus + "&offset=" + offset + "&limit=" + limit;
		Log.e("------Dev-------", GELEN_URL);

		if (currentList != null && !currentList.isEmpty()) {
			projectList = currentList;
			ArrayList<Projeler> newList = getProjectList(GELEN_URL);
			projectList.addAll(newList);
		} else {
			projectList = getProjectList(GELEN_URL);
		}

		return projectList;

	}

	/**
	 * Each project's photo is downloaded in the loop, so one page of limit projects makes up to
	 * limit image requests after the JSON request.
	 */
	private ArrayList<Projeler> getProjectList(String queryUrl) {
		ArrayList<Projeler> returningList = new ArrayList<Projeler>();
		try {
			String json = connect(queryUrl);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");

			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				Projeler e = new Projeler();

				e.proje_adi = obje.getString("proje_adi");
				e.link = obje.getString("link");
				e.icerik = obje.getString("icerik");
				e.proje_durum = obje.getString("proje_durum");
				e.durum = obje.getString("durum");
				e.tarih = obje.getString("tarih");

				// A photo that can't be read leaves the placeholder, and the project stays listed.
				Bitmap bmp = null;
				try {
					URL url = new URL(obje.getString("fotograf_url"));
					InputStream in = url.openConnection().getInputStream();
					bmp = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception ex) {
					bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.noimage);
				}
				e.fotoBmp = bmp;

				// Coordinates are kept as the server's strings and are not parsed.
				e.latitude = obje.getString("map_lat");
				e.longitude = obje.getString("map_long");

				returningList.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returningList;
		
	}

	/**
	 * cnt is a 1-based row number taken from the array position: the first entry gets 1.
	 */
	public ArrayList<CevreTemizlik> getJSON_CEVRETEMIZLIKTARIFE(String GELEN_URL) {
		ArrayList<CevreTemizlik> liste = new ArrayList<CevreTemizlik>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);
				CevreTemizlik e = new CevreTemizlik();
				e.cnt = i + 1;
				e.id = obje.getString("id");
				e.yili = obje.getString("yili");
				e.grup = obje.getString("grup");
				e.derece = obje.getString("derece");
				e.matrah = obje.getString("matrah");
				liste.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return liste;
	}

	/**
	 * Same shape as the cleaning-tariff parser: 1-based cnt plus three string fields per row.
	 */
	public ArrayList<BinaAsinma> getJSON_BINAASINMA(String GELEN_URL) {
		ArrayList<BinaAsinma> liste = new ArrayList<BinaAsinma>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");
			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				BinaAsinma e = new BinaAsinma();

				e.asinmaOrani = obje.getString("asinmaOrani");
				e.binaTuru = obje.getString("binaTuru");
				e.cnt = i + 1;
				e.yilAraligi = obje.getString("yilAraligi");

				liste.add(e);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return liste;
	}

	/**
	 * Always returns a Poll. When parsing fails partway, the fields set before the failure are
	 * kept and the rest stay at the Poll's defaults.
	 */
	public Poll getJSON_Anket(String GELEN_URL) {

		Poll poll = new Poll();

		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONObject obje = jobject.getJSONObject("result");
			poll.setId(obje.getString("anket_id"));
			poll.setBaslik(obje.getString("baslik"));
			poll.setSoruId(obje.getString("soru_id"));
			// Html.fromHtml strips markup so the question and options are shown as plain text.
			poll.setSoru(Html.fromHtml(obje.getString("soru")).toString());

			JSONArray secenekArray = obje.getJSONArray("secenekler");
			ArrayList<PollItem> pollItems = new ArrayList<PollItem>();

			for (int i = 0; i < secenekArray.length(); i++) {

				JSONObject pollObject = secenekArray.getJSONObject(i);

				PollItem pollItem = new PollItem(pollObject.getString("id"), Html.fromHtml(pollObject.getString("text")).toString());
				pollItems.add(pollItem);
			}
			poll.setSecenekler(pollItems);
			poll.setCevap(obje.getInt("cevap"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return poll;
	}

	/**
	 * Asks the public ip-api service for the caller's public address, read from the "query" field.
	 * Any failure returns a fixed message instead of an address, so callers can't tell the two
	 * apart by emptiness.
	 */
	public String getJSON_IpAdress() {
		String ipAddress = "";

		try {
			String json = connect("http://www.ip-api.com/json");
			JSONObject jobject = new JSONObject(json);
			ipAddress = jobject.getString("query");

		} catch (Exception e) {
			e.printStackTrace();
			ipAddress = "Can Not Get Ip Address";
		}
		return ipAddress;
	}

	/**
	 * Each row gets a 1-based cnt, its street name and its value string.
	 */
	public ArrayList<SokakRayic> getJSON_SOKAKRAYIC(String GELEN_URL) {
		ArrayList<SokakRayic> liste = new ArrayList<SokakRayic>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");

			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				SokakRayic e = new SokakRayic();

				e.rayicDeger = obje.getString("rayicDeger");
				e.sokakAdi = obje.getString("sokakAdi");
				e.cnt = i + 1;

				liste.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return liste;
	}

	/**
	 * Reads only id and aciklama for each entry; a missing key ends the loop, and the entries
	 * before it are still returned.
	 */
	public ArrayList<mahalle> getJSON_mahallelistesi(String GELEN_URL) {
		ArrayList<mahalle> liste = new ArrayList<mahalle>();
		try {
			String json = connect(GELEN_URL);
			JSONObject jobject = new JSONObject(json);
			JSONArray jarray = jobject.getJSONArray("result");

			for (int i = 0; i < jarray.length(); i++) {

				JSONObject obje = jarray.getJSONObject(i);

				mahalle e = new mahalle();

				e.id = obje.getString("id");
				e.aciklama = obje.getString("aciklama");

				liste.add(e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return liste;
	}

}
