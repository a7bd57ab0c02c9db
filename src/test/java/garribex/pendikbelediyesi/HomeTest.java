/*
 * Robolectric tests that drive the home screen (MainActivity) after it has loaded. Each test then
 * reads views by resource id to check the slide titles, the list rows under each tab, the intents
 * that taps start, and the exit dialog. The fields home and list are rebuilt before every test, so
 * no test sees another's taps or tab choice. Started intents are read with
 * shadowOf(home).getNextStartedActivity(), which removes each one from the queue, so every intent
 * is checked once.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.Etkinlik;
import garribex.pendikbelediyesi.objeler.Haber;
import garribex.pendikbelediyesi.objeler.Mansetler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.taptwo.android.widget.ViewFlow;

/** The home screen (MainActivity) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The activity under test, built anew by freshStart before each test.
	 */
	MainActivity home;
	/**
	 * listViewMain has one header view (the slide area), so adapter position 0 is the header and
	 * data rows start at position 1.
	 */
	ListView list;

	@Before
	public void freshStart() throws ReflectiveOperationException {
		home = TestHome.open();
		list = (ListView) home.findViewById(R.id.listViewMain);
		// Blocks until the splash view is GONE, which the tests treat as "loaded". Without this
		// wait, the slide and row assertions would read views the load has not filled yet.
		TestApi.waitFor(() -> home.findViewById(R.id.splash).getVisibility() == View.GONE);
	}

	/** The row item at list position pos (the list has a header). */
	private Object row(int pos) {
		// The list's adapter wraps the header, so positions here count the header too: row(1) is
		// the first data item.
		return list.getAdapter().getItem(pos);
	}

	/**
	 * Clicks position pos with a null view and returns the intent that click started, or null if
	 * it started none.
	 */
	private Intent tapRow(int pos) {
		list.performItemClick(null, pos, pos);
		return shadowOf(home).getNextStartedActivity();
	}

	/** The home loads; the splash is gone by then (freshStart waits for it). */
	@Test
	public void homeShowsSlidesAndNews() {
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		// One entry per slide in the static Mansetler list, so the array length follows whatever
		// the load put there.
		String[] shown = new String[Mansetler.mansetler.size()];
		for (int i = 0; i < shown.length; i++) {
			// After each setSelection, the loop reads child 0 as the shown slide, so it relies on
			// the flow keeping the selected slide there.
			flow.setSelection(i);
			shown[i] = ((TextView) flow.getChildAt(0).findViewById(R.id.etkinliktitle)).getText().toString();
		}
		// the fourth slide has baslik_gorunmesin "1"
		assertArrayEquals(new String[] { "Pendik Kültür Festivali", "Sahil parkı açıldı",
				"Su kesintisi duyurusu", "" }, shown);

		// 11 adapter items are 1 header plus 10 news rows, so row 1 is the first news item and row
		// 10 the last.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Sahil parkı açıldı", ((Haber) row(1)).baslik);
		assertEquals("Gençlik merkezi kayıtları", ((Haber) row(10)).baslik);
	}

	/** The tabs and their rows, with index starting at the news tab. */
	@Test
	public void tabsListTheirRowsAndRowsOpenTheirItem() {
		// a tap on the dots strip under the slides is on the list's header, which is no row
		int[] at = new int[2], dots = new int[2];
		// dispatchTouchEvent takes coordinates local to the list, so the dots strip's window y is
		// turned into list y by subtracting the list's window y. For example, a list at 100 and
		// dots at 340 give a touch at 245 (240 plus 5 px inside the strip).
		list.getLocationInWindow(at);
		home.findViewById(R.id.viewflowindic).getLocationInWindow(dots);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, dots[1] - at[1] + 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, dots[1] - at[1] + 5, 0));
		// Advances the main looper by a second so that any click the list posts after the UP has
		// run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());

		// a fresh home screen shows news, and a news row opens that news item
		Haber haber = (Haber) row(2);
		Intent i = tapRow(2);
		assertEquals(HaberDetayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(haber.baslik, i.getStringExtra("baslik"));
		assertEquals(haber.icerik, i.getStringExtra("icerik"));
		assertEquals(haber.photo, i.getStringExtra("foto"));

		// The events tab shows the filter bar and swaps the list to Etkinlik rows.
		home.findViewById(R.id.anasayfa_etkinlikler).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.filterlayout).getVisibility());
		// More than 2 items guarantees that row(2) exists for the tap below.
		assertTrue(list.getAdapter().getCount() > 2);
		Etkinlik etkinlik = (Etkinlik) row(2);
		i = tapRow(2);
		assertEquals(EtkinlikDetayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(etkinlik.baslik, i.getStringExtra("baslik"));
		assertEquals(etkinlik.yer, i.getStringExtra("yer"));
		// The event's start time is kept as a string and sent as a long extra, so the two must
		// parse to the same number.
		assertEquals(Long.parseLong(etkinlik.baslangic_saat), i.getLongExtra("baslangic", 0));
		// a row recycled from a concert shows no icon for a category that has none
		int konser = 0, masal = 0;
		// Records the last position of a concert row and of a children's programme row. Both stay
		// 0 if no row has that category, so the check below needs both categories in the loaded
		// data.
		for (int p = 1; p < list.getAdapter().getCount(); p++) {
			String kategori = ((Etkinlik) row(p)).kategori;
			if (kategori.equals("konser")) konser = p;
			if (kategori.equals("cocuk-programi")) masal = p;
		}
		// The concert row's view is passed as the convertView for the children's row, as the list
		// does when it recycles a row. The icon must be cleared rather than left over from the
		// concert.
		View recycled = list.getAdapter().getView(masal, list.getAdapter().getView(konser, null, list), list);
		assertNull(((ImageView) recycled.findViewById(R.id.kategori_icon)).getDrawable());

		// The announcements tab hides the filter bar again.
		home.findViewById(R.id.anasayfa_duyurular).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.filterlayout).getVisibility());
		Haber duyuru = (Haber) row(1);
		assertEquals("Su kesintisi", duyuru.baslik);
		i = tapRow(1);
		assertEquals(HaberDetayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(duyuru.baslik, i.getStringExtra("baslik"));
		assertEquals(duyuru.icerik, i.getStringExtra("icerik"));

		home.findViewById(R.id.anasayfa_haberler).performClick();
		// Back on the news tab, row 2 must be the same news item that was tapped first.
		assertEquals(haber.baslik, tapRow(2).getStringExtra("baslik"));
	}

	/** Tap the shown slide, swipe, tap the next. */
	@Test
	public void slideOpensItsDetail() {
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		// The shown slide is child 0 of the flow; clicking it opens the news detail with that
		// slide's title.
		flow.getChildAt(0).performClick();
		Intent i = shadowOf(home).getNextStartedActivity();
		assertEquals(HaberDetayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Pendik Kültür Festivali", i.getStringExtra("baslik"));

		// A left swipe moves the flow one slide forward, from position 0 to 1.
		swipeLeft(flow);
		assertEquals(1, flow.getSelectedItemPosition());
		flow.getChildAt(0).performClick();
		i = shadowOf(home).getNextStartedActivity();
		assertEquals(HaberDetayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Sahil parkı açıldı", i.getStringExtra("baslik"));
		assertEquals("<p>Yeni park 20 dönüm yeşil alan sunuyor.</p>", i.getStringExtra("icerik"));
		// The picture extra is the API base URL joined with the slide's relative image path.
		assertEquals(TestApi.stub.baseUrl() + "img/manset2.png", i.getStringExtra("foto"));
	}

	/**
	 * Sends DOWN, MOVE and UP, 50 ms apart and sharing one down time, at mid height, moving
	 * leftwards. For example, a width of 400 gives x values of 300, 200 and 100.
	 */
	private static void swipeLeft(View v) {
		int y = v.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		int[] xs = { v.getWidth() * 3 / 4, v.getWidth() / 2, v.getWidth() / 4 };
		for (int k = 0; k < 3; k++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, actions[k], xs[k], y, 0));
		}
	}

	/** Leaving the app asks first. */
	@Test
	public void backAsksBeforeLeavingAndNoStays() {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Çıkış", shadowOf(dialog).getTitle());
		// The negative button must only close the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the queued dismiss before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
