/*
 * Tests the home screen's event filter. The events tab's filter button starts FilterListActivity
 * for a result, taps on its 18 category rows toggle flags, and Kaydet or Kapat ends it. setUp
 * drives the home to that point and keeps the screens, lists and started intent in fields.
 * returnResult hands the filter's outcome back to the home, whose reload the tests inspect through
 * URLs.etkinlik_url and Etkinlikler.etkinlikler.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.FilterListActivity;
import garribex.pendikbelediyesi.listeler.FilterOptions;
import garribex.pendikbelediyesi.listeler.LeftListFragment;
import garribex.pendikbelediyesi.objeler.Etkinlik;
import garribex.pendikbelediyesi.objeler.Etkinlikler;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The home's event filter (MainActivity filterlayout → FilterListActivity). */
@RunWith(RobolectricTestRunner.class)
public class EventFilterTest {
	MainActivity home;
	ListView list;
	IntentForResult started;
	FilterListActivity filter;
	ListView rows;

	@Before
	public void setUp() throws Exception {
		TestApi.start();
		home = TestHome.open();
		list = (ListView) home.findViewById(R.id.listViewMain);
		home.findViewById(R.id.anasayfa_etkinlikler).performClick();
		home.findViewById(R.id.filterlayout).performClick();
		// The filter is started for a result, so returnResult can later feed its outcome back
		// through this same intent.
		started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(FilterListActivity.class.getName(), started.intent.getComponent().getClassName());
		filter = Robolectric.buildActivity(FilterListActivity.class, started.intent).setup().get();
		rows = (ListView) filter.findViewById(R.id.filterlistview);
	}

	private void tap(int pos) {
		// The real row view is passed so that the click handling can change that view's alpha as
		// well as its flag.
		rows.performItemClick(rows.getAdapter().getView(pos, null, rows), pos, pos);
	}

	private void returnResult() {
		// Robolectric does not pass a finished activity's result back on its own; receiveResult
		// delivers it to the home's onActivityResult.
		shadowOf(home).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
	}

	/** The reload keeps the news tab disabled until it ends. */
	private void waitReload() {
		TestApi.waitFor(home.findViewById(R.id.anasayfa_haberler)::isEnabled);
	}

	@Test
	public void kaydetSavesChosenCategoriesAndReloadsOnlyThose() {
		// Rows start chosen, so tapping every row but 6 and 16 leaves only those two. Kaydet then
		// saves index6 and index16 as true and the rest as false.
		for (int i = 0; i < 18; i++) if (i != 6 && i != 16) tap(i); // keep Konser, Tiyatro
		filter.findViewById(R.id.Kaydet).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertTrue(filter.isFinishing());
		SharedPreferences prefs = filter.getSharedPreferences("filter", 0);
		assertTrue(prefs.getBoolean("index6", false) && prefs.getBoolean("index16", false));
		assertFalse(prefs.getBoolean("index0", true) || prefs.getBoolean("index17", true));

		returnResult();
		assertEquals(1, list.getAdapter().getCount()); // the old rows go while it reloads
		waitReload();
		// Chosen categories become kategoriler[n] parameters in row order, numbered from 0.
		assertTrue(URLs.etkinlik_url.contains("v1/etkinlik?kategoriler[0]=konser&kategoriler[1]=tiyatro&API_KEY"));
		assertEquals(Set.of("konser", "tiyatro"), Etkinlikler.etkinlikler.stream().map(e -> e.kategori).collect(Collectors.toSet()));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Keloğlan Oyunu", ((Etkinlik) list.getAdapter().getItem(1)).baslik);

		// a home opened again from the left menu lists just those events, each opening its own
		ListView menu = ((LeftListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		again.findViewById(R.id.anasayfa_etkinlikler).performClick();
		ListView shown = (ListView) again.findViewById(R.id.listViewMain);
		assertEquals(3, shown.getAdapter().getCount());
		for (int pos = 1; pos < 3; pos++) {
			shown.performItemClick(null, pos, pos);
			assertEquals(((Etkinlik) shown.getAdapter().getItem(pos)).baslik, shadowOf(again).getNextStartedActivity().getStringExtra("baslik"));
		}
	}

	@Test
	public void rowTapsToggleTheirOwnFlagAndKapatSavesAndReloadsNothing() {
		View row = rows.getAdapter().getView(14, null, rows);
		rows.performItemClick(row, 14, 14);
		assertFalse(FilterOptions.index14);
		// A deselected row fades to alpha 0.3, and so does a freshly built row at that position,
		// so the look follows FilterOptions rather than the view.
		assertEquals(0.3f, row.getAlpha(), 0.001);
		assertEquals(0.3f, rows.getAdapter().getView(14, null, rows).getAlpha(), 0.001);
		rows.performItemClick(row, 14, 14);
		assertTrue(FilterOptions.index14);
		assertEquals(1f, row.getAlpha(), 0.001);

		// Kapat still stores the changed index3 flag but answers RESULT_CANCELED. The home then
		// keeps the same adapter and the same event objects.
		tap(3);
		filter.findViewById(R.id.Kapat).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
		assertTrue(filter.getSharedPreferences("filter", 0).getBoolean("index3", false));
		Etkinlik first = Etkinlikler.etkinlikler.get(0);
		Object adapter = list.getAdapter();
		returnResult();
		// The always-true condition gives work queued by the result one pass of waitFor before the
		// sameness checks.
		TestApi.waitFor(() -> true);
		assertSame(adapter, list.getAdapter());
		assertSame(first, Etkinlikler.etkinlikler.get(0));
	}

	@Test
	public void noCategoryChosenReloadsAllEvents() {
		for (int i = 0; i < 18; i++) tap(i);
		filter.findViewById(R.id.Kaydet).performClick();
		returnResult();
		waitReload();
		// With every category off, the filter URL is emptied and the reload fetches all events.
		assertEquals("", URLs.etkinlik_url);
		assertEquals(11, Etkinlikler.etkinlikler.size()); // every event in range
	}
}
