/*
 * Tests the event screens against fixture events. It covers the detail screen's dial, map,
 * add-to-calendar and share actions, the blanking of a "null" phone or address, and the calendar's
 * per-day list. reset runs before and after each test and clears the static event list and filter
 * URL, so no test sees another's events. calendar opens a CalendarView, waits for today's rows,
 * then moves the month view to the given day. detail builds on it to start the detail screen from
 * today's second row.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.Etkinlikler;
import garribex.pendikbelediyesi.takvim.CalendarView;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The events: their detail screen and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class EtkinlikTest {

	/**
	 * Etkinlikler.etkinlikler and URLs.etkinlik_url are static and outlive any activity. Clearing
	 * them on both sides keeps events or a filter from leaking into later tests.
	 */
	@Before
	@After
	public void reset() {
		TestApi.start();
		Etkinlikler.etkinlikler.clear();
		URLs.etkinlik_url = "";
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Opens the calendar, waits for today's events and picks the day on the month view. */
	static ListView calendar(LocalDate day) {
		CalendarView a = Robolectric.buildActivity(CalendarView.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.takvimListView);
		// Today's rows appearing shows that the events have loaded, so the date change that
		// follows works on a filled list.
		TestApi.waitFor(() -> list.getAdapter().getCount() > 0);
		((android.widget.CalendarView) a.findViewById(R.id.takvimCalendarView))
				.setDate(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
		return list;
	}

	/** The detail of today's second calendar row, Sahil Konseri (the home list's extras). */
	static Intent detail() {
		ListView list = calendar(LocalDate.now());
		// The view argument is null, so only position 1, the second row, matters to the click.
		list.performItemClick(null, 1, 1);
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	static String title(ListView list, int position) {
		return text(list.getAdapter().getView(position, null, list).findViewById(R.id.etkinlik_takvim_title));
	}

	@Test
	public void eventDetailDialsMapsAddsToCalendarAndShares() {
		EtkinlikDetayActivity a = Robolectric.buildActivity(EtkinlikDetayActivity.class, detail()).setup().get();
		a.findViewById(R.id.layout1).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02165550101", dial.getDataString());

		a.findViewById(R.id.layout2).performClick();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("Sahil Konseri", text(map.findViewById(R.id.mapTitle)));
		assertEquals("Sahil Yolu No:1", text(map.findViewById(R.id.mapAdres)));
		String url = shadowOf((WebView) map.findViewById(R.id.mapWebView)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("marker=40.875000,29.233000"));

		a.findViewById(R.id.layout3).performClick();
		Intent insert = shadowOf(a).getNextStartedActivity();
		// The concert starts today at 20:00 local time. The insert intent carries milliseconds, so
		// epoch seconds are multiplied by 1000, and the end is start + 7,200,000, two hours later.
		long start = LocalDate.now().atTime(20, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
		assertEquals("vnd.android.cursor.item/event", insert.getType());
		assertEquals(start, insert.getLongExtra("beginTime", 0));
		assertEquals(start + 2 * 3600 * 1000, insert.getLongExtra("endTime", 0));

		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = facebook.activityInfo.name = "com.facebook.katana";
		// Registers one app that answers ACTION_SEND text/plain. The share flow from button1 and
		// button2 then yields an intent whose EXTRA_INTENT targets that package and carries the
		// title with the event link.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		a.findViewById(R.id.button1).performClick();
		a.findViewById(R.id.button2).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("Sahil Konseri - http://www.belediye.example/etkinlik/101", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void nullPhoneAndAddressAreBlankedAndDialNothing() {
		// Both lowercase "null" and uppercase "NULL" count as missing. The labels keep only their
		// prefix, and the phone row starts no dial intent.
		Intent intent = detail().putExtra("tel", "null").putExtra("adres", "NULL");
		EtkinlikDetayActivity a = Robolectric.buildActivity(EtkinlikDetayActivity.class, intent).setup().get();
		assertEquals("Telefon: ", text(a.findViewById(R.id.textViewTel)));
		assertEquals("Adres: ", text(a.findViewById(R.id.textViewAdres)));
		a.findViewById(R.id.layout1).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void calendarDayListsItsEventsAndOpensTheDetail() {
		LocalDate day = LocalDate.now().plusDays(3);
		ListView list = calendar(day);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Fotoğraf Sergisi", title(list, 0));
		assertEquals("Masal Saati", title(list, 1));

		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		// Unlike the calendar insert, these extras are epoch seconds. The exhibit runs 11:00 to
		// 19:00 on the chosen day, so bitis is start + 28,800.
		long start = day.atTime(11, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
		assertEquals(EtkinlikDetayActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Fotoğraf Sergisi", detail.getStringExtra("baslik"));
		assertEquals(start, detail.getLongExtra("baslangic", 0));
		assertEquals(start + 8 * 3600, detail.getLongExtra("bitis", 0));
	}

	@Test
	public void calendarLoadsTheFilteredEventsOnceAndEmptiesOnADayWithout() {
		// With this filter URL set before the first calendar opens, only exhibit and concert
		// events are loaded.
		URLs.etkinlik_url = URLs.host + "v1/etkinlik?kategoriler[0]=sergi&kategoriler[1]=konser&" + URLs.api;
		calendar(LocalDate.now().plusDays(3));
		// the events are shared: a second calendar shows today's from them, without loading them again
		ListView list = calendar(LocalDate.now().plusDays(1));
		assertEquals(0, list.getAdapter().getCount());
		list = calendar(LocalDate.now());
		// Today the filter leaves one concert, though the unfiltered events give today at least
		// two rows, since detail() uses the second.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Sahil Konseri", title(list, 0));
	}
}
