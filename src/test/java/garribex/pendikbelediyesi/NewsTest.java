/*
 * Robolectric tests for the news, announcements and tenders lists and their detail screen. tap()
 * builds a list screen, waits for its ten rows and clicks row 1, then returns the detail intent,
 * which other tests reuse to build HaberDetayActivity. The static item lists are cleared before
 * every test so each load starts empty. Loads can be held with a paused executor to test a
 * rotation while one is pending.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterHaberList;
import garribex.pendikbelediyesi.objeler.Duyurular;
import garribex.pendikbelediyesi.objeler.Haber;
import garribex.pendikbelediyesi.objeler.Haberler;
import garribex.pendikbelediyesi.objeler.Ihaleler;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;

/** The news, announcements and tenders lists; the news detail (and slide detail) and sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * Body of the second news item, used both in the list intent check and on the detail screen.
	 */
	static final String NEWS2 = "<p>Merkez kütüphane sınav döneminde 24 saat açık.</p>";

	@Before
	public void setUp() {
		TestApi.start();
		// Static lists shared across screens and tests. Clearing them lets the rotation test
		// expect exactly 10 items, not the sum of several loads.
		Haberler.haberler.clear();
		Duyurular.duyurular.clear();
		Ihaleler.ihaleler.clear();
	}

	/** Waits for the ten rows, checks row 0, taps row 1: the detail intent with that row. */
	private static Intent tap(Class<? extends Activity> screen, String first, String second) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewHaber);
		// These lists have no header, so position 0 is the first item and 10 rows is the full
		// load.
		TestApi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals(first, ((Haber) list.getAdapter().getItem(0)).baslik);
		list.performItemClick(null, 1, 1);
		// peek leaves the intent in place while waiting; getNextStartedActivity then removes it.
		TestApi.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HaberDetayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(second, intent.getStringExtra("baslik"));
		return intent;
	}

	@Test
	public void listsOpenTheTappedRowInDetail() {
		Intent haber = tap(HaberActivity.class, "Sahil parkı açıldı", "Kütüphane gece açık");
		assertEquals(NEWS2, haber.getStringExtra("icerik"));
		assertEquals(TestApi.start().baseUrl() + "img/haber2.png", haber.getStringExtra("foto"));
		assertEquals("http://www.belediye.example/haber/2", haber.getStringExtra("link"));
		tap(DuyuruActivity.class, "Su kesintisi", "Meclis toplantısı");
		// Only the body of the tenders' second item is checked beyond its title.
		assertEquals("<p>5.000 ton asfalt alımı.</p>",
				tap(IhaleActivity.class, "Park bakım ihalesi", "Asfalt malzemesi alımı").getStringExtra("icerik"));
	}

	@Test
	public void aRotationWhileLoadingKeepsOneLoadAndEndsItsDialog() {
		// Loads are queued on this executor and run only on runAll.
		PausedExecutorService loads = TestApi.holdLoads();
		ActivityController<DuyuruActivity> screen = Robolectric.buildActivity(DuyuruActivity.class).setup();
		// Rotates while the load is still queued.
		TestApi.rotate(screen);
		// Only now does the queued load run. One load must give 10 items, not 20, and the loading
		// dialog must have ended.
		loads.runAll();
		ListView list = (ListView) screen.get().findViewById(R.id.listViewHaber);
		TestApi.waitFor(() -> list.getAdapter() != null);
		assertEquals(10, Duyurular.duyurular.size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Title, picture (the stand-in's 16 px PNG, not the 32 px placeholder) and HTML body. */
	private static void assertShows(Activity activity, String baslik, String icerik) {
		ImageView image = (ImageView) activity.findViewById(R.id.HaberDetayResim);
		// The placeholder is also shown first, so only a 16 px wide bitmap proves the downloaded
		// picture arrived.
		TestApi.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
		assertEquals(baslik, ((TextView) activity.findViewById(R.id.haberDetayBaslik)).getText().toString());
		// The body is read from the HTML the WebView was given through loadDataWithBaseURL.
		assertEquals(icerik, shadowOf((WebView) activity.findViewById(R.id.habericerikwebview)).getLastLoadDataWithBaseURL().data);
	}

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheItemAndShares() {
		Intent row = tap(HaberActivity.class, "Sahil parkı açıldı", "Kütüphane gece açık");
		HaberDetayActivity detail = Robolectric.buildActivity(HaberDetayActivity.class, row).setup().get();
		assertShows(detail, "Kütüphane gece açık", NEWS2);
		// The share buttons stay INVISIBLE until button1 is pressed, after which buttons 2 to 4
		// are VISIBLE.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.button2).getVisibility());
		detail.findViewById(R.id.button1).performClick();
		for (int id : new int[] { R.id.button2, R.id.button3, R.id.button4 })
			assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
		// The shared text is the title, " - ", and the item's link.
		String message = "Kütüphane gece açık - http://www.belediye.example/haber/2";
		for (String app : new String[] { "com.facebook.katana", "com.twitter.android" }) {
			// Registers each of the two packages as a handler of plain-text ACTION_SEND, so the
			// share code finds them in the package manager.
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = info.activityInfo.name = app;
			shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}
		// The button starts a wrapper intent; the share intent with its package and text is in
		// EXTRA_INTENT.
		Intent facebook = click(detail, R.id.button2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", facebook.getPackage());
		assertEquals(message, facebook.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.twitter.android", ((Intent) click(detail, R.id.button3).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		// The mail button sends the same text through an empty mailto: address.
		Intent mail = click(detail, R.id.button4);
		assertEquals("mailto:", mail.getDataString());
		assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));

		// A hand-made intent with the same extra keys a slide tap uses, to check that the other
		// slide detail screen shows it the same way.
		Intent slide = new Intent().putExtra("baslik", "Mobil uygulamamız yenilendi").putExtra("icerik", "<p>Başlıksız tanıtım görseli.</p>")
				.putExtra("foto", TestApi.start().baseUrl() + "img/manset4.png");
		assertShows(Robolectric.buildActivity(MansetDigerDetayActivity.class, slide).setup().get(),
				"Mobil uygulamamız yenilendi", "<p>Başlıksız tanıtım görseli.</p>");
	}

	/** AdapterHaberList's date line: "gun ay yıl" with the Turkish month; the raw tarih for an unknown month. */
	@Test
	public void dateLineNamesTheMonthOrFallsBack() {
		// "2024-08-05 10:00:00" gives day 05, month 08 as Ağustos and year 2024. Month 13 has no
		// name, so the raw string is shown.
		Haber known = new Haber(), unknown = new Haber();
		known.tarih = "2024-08-05 10:00:00";
		unknown.tarih = "2024-13-05 10:00:00";
		// The activity is built without setup and serves only as the adapter's context.
		AdapterHaberList adapter = new AdapterHaberList(Robolectric.buildActivity(HaberActivity.class).get(), Arrays.asList(known, unknown));
		assertEquals("Eklenme Tarihi: 05 Ağustos 2024", date(adapter, 0));
		assertEquals("Eklenme Tarihi: 2024-13-05 10:00:00", date(adapter, 1));
	}

	private static String date(AdapterHaberList adapter, int position) {
		// getView is called with no convertView and a null parent, so the row is inflated fresh.
		return ((TextView) adapter.getView(position, null, null).findViewById(R.id.eklenmetarihi)).getText().toString();
	}
}
