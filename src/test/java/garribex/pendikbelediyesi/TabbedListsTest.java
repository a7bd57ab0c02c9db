/*
 * Robolectric tests for the three-tab list screens, ProjelerActivity and CanliYayinActivity, run
 * against the server TestApi starts. Each test builds a screen, picks tabs with buton1 to buton3,
 * clicks rows or the load-more footer, and checks the names listed and the intent each click
 * starts. rows() is the shared wait, idling the main looper until the adapter holds the expected
 * count. TestApi.holdLoads() keeps background loads queued so that a rotation or tab click comes
 * before they finish.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.CanliYayin;
import garribex.pendikbelediyesi.objeler.Projeler;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowVideoView;

/** The three-tab screens: projects (load-more footer, detail), live broadcasts (video). */
@RunWith(RobolectricTestRunner.class)
public class TabbedListsTest {
	@Before
	public void setUp() throws Exception {
		TestApi.start();
		// firstRun is static (setBoolean on a null target works only on statics) and is reached by
		// reflection; setting it back to true makes each test start like a first visit instead of
		// taking over the previous test's state.
		Field firstRun = ProjelerActivity.class.getDeclaredField("firstRun");
		firstRun.setAccessible(true);
		firstRun.setBoolean(null, true);
		// The three project lists are static as well, so fresh empty lists keep earlier tests'
		// rows out of this test's tabs.
		ProjelerActivity.projeListCompleted = new ArrayList<Projeler>();
		ProjelerActivity.projeListInProgress = new ArrayList<Projeler>();
		ProjelerActivity.projeListPlanning = new ArrayList<Projeler>();
	}

	/** Waits for count rows (besides a footer) and returns their names. */
	private static String[] rows(ListView list, int count) {
		// With a footer, the ListView's adapter counts it too, so 10 projects and one footer means
		// waiting for 11 entries; waiting on the exact count also waits out a page still being
		// appended.
		TestApi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getFooterViewsCount());
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			Object row = list.getAdapter().getItem(i);
			// getItem is called only below count, so the footer entry is never read.
			names[i] = row instanceof Projeler ? ((Projeler) row).proje_adi : ((CanliYayin) row).baslik;
		}
		return names;
	}

	@Test
	public void projectTabsPageAndOpenTheDetail() {
		ProjelerActivity activity = Robolectric.buildActivity(ProjelerActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewCanliYayin);
		assertEquals("Hayvan Bakımevi", rows(list, 10)[9]);
		assertEquals(1, list.getFooterViewsCount());
		activity.findViewById(R.id.buton3).performClick();
		assertArrayEquals(new String[] { "Kültür Merkezi", "Yeraltı Otoparkı", "Dere Islahı" }, rows(list, 3));
		activity.findViewById(R.id.buton2).performClick();
		// Kent Müzesi has no photo; it and the projects after it are listed all the same
		assertArrayEquals(new String[] { "Millet Bahçesi", "Kent Müzesi", "Teleferik Hattı" }, rows(list, 3));

		activity.findViewById(R.id.buton1).performClick();
		// Position 10 is the footer after rows 0 to 9, so this click loads the next page instead
		// of opening a project, bringing the tab to 12 rows.
		list.performItemClick(null, 10, 10);
		assertEquals("Tarihi Çarşı Restorasyonu", rows(list, 12)[11]);
		// Position 11 is now the last project row, which starts ProjeDetayActivity; that intent is
		// then used to build the detail screen.
		list.performItemClick(null, 11, 11);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProjeDetayActivity.class.getName(), intent.getComponent().getClassName());
		ProjeDetayActivity detail = Robolectric.buildActivity(ProjeDetayActivity.class, intent).setup().get();
		assertEquals("Tarihi Çarşı Restorasyonu", ((TextView) detail.findViewById(R.id.projeismi)).getText().toString());
		assertEquals("Çarşı cepheleri yenilendi.", ((TextView) detail.findViewById(R.id.projeaciklama)).getText().toString());
		ImageView photo = (ImageView) detail.findViewById(R.id.projephoto);
		// A bitmap 16 pixels wide on the view shows the project's photo was fetched and decoded.
		assertEquals(16, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		View maps = detail.findViewById(R.id.lytShowInMaps);
		assertEquals(View.VISIBLE, maps.getVisibility());
		maps.performClick();
		assertEquals(Uri.parse("geo:40.8760,29.2310"), shadowOf(detail).getNextStartedActivity().getData());

		// a second visit lists each tab's projects, and a row opens its own detail
		ProjelerActivity again = Robolectric.buildActivity(ProjelerActivity.class).setup().get();
		ListView shown = (ListView) again.findViewById(R.id.listViewCanliYayin);
		// Only the footer is awaited here; each tab's rows are checked after its button is
		// clicked.
		TestApi.waitFor(() -> shown.getFooterViewsCount() == 1);
		again.findViewById(R.id.buton3).performClick();
		assertArrayEquals(new String[] { "Kültür Merkezi", "Yeraltı Otoparkı", "Dere Islahı" }, rows(shown, 3));
		again.findViewById(R.id.buton2).performClick();
		assertArrayEquals(new String[] { "Millet Bahçesi", "Kent Müzesi", "Teleferik Hattı" }, rows(shown, 3));
		shown.performItemClick(null, 2, 2);
		intent = shadowOf(again).getNextStartedActivity();
		// The detail is opened by tab status and index within that tab, so the planning tab's
		// third row gives "planlanan" and 2.
		assertEquals("planlanan", intent.getStringExtra("projectStatus"));
		assertEquals(2, intent.getIntExtra("projectIndex", -1));
	}

	@Test
	public void projectLoadsKeepToTheirTabThroughARotationAndATabSwitch() {
		// Loads are held before the screen is built, so the rotation below happens while the first
		// load is still queued.
		PausedExecutorService loads = TestApi.holdLoads();
		ActivityController<ProjelerActivity> screen = Robolectric.buildActivity(ProjelerActivity.class).setup();
		TestApi.rotate(screen);
		loads.runAll();
		ProjelerActivity activity = screen.get();
		ListView list = (ListView) activity.findViewById(R.id.listViewCanliYayin);
		assertEquals("Hayvan Bakımevi", rows(list, 10)[9]); // one first load, not two

		// the footer's page, loading while the user picks the in-progress tab, goes to its own tab
		list.performItemClick(null, 10, 10);
		// The footer click has queued the first tab's next page; switching tabs before it runs
		// checks that the page lands in the first tab, not the one now shown.
		activity.findViewById(R.id.buton3).performClick();
		loads.runAll();
		assertArrayEquals(new String[] { "Kültür Merkezi", "Yeraltı Otoparkı", "Dere Islahı" }, rows(list, 3));
		list.performItemClick(null, 3, 3); // this tab's footer loads, it opens no project
		assertNull(shadowOf(activity).getNextStartedActivity());
		loads.runAll();
		// The first tab then holds its 10 rows plus the 2 from the held page, 12 in all, and
		// nothing from the in-progress tab's footer load.
		activity.findViewById(R.id.buton1).performClick();
		assertEquals("Tarihi Çarşı Restorasyonu", rows(list, 12)[11]);
	}

	@Test
	public void broadcastTabsListAndPlayTheRow() {
		CanliYayinActivity activity = Robolectric.buildActivity(CanliYayinActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewCanliYayin);
		assertArrayEquals(new String[] { "Meclis Toplantısı (canlı)", "Olağan Meclis Toplantısı" }, rows(list, 2));
		activity.findViewById(R.id.buton2).performClick();
		assertArrayEquals(new String[] { "Park Bakım İhalesi", "Asfalt Alımı İhalesi" }, rows(list, 2));
		activity.findViewById(R.id.buton3).performClick();
		assertArrayEquals(new String[] { "Nikah Töreni - Ayşe ve Emre" }, rows(list, 1));

		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		// start() returns the server already running, so its base URL is the one the list's links
		// were built on.
		String url = TestApi.start().baseUrl() + "video/nikah1.mp4";
		assertEquals(url, intent.getStringExtra("url"));
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoView));
		assertEquals(url, shadow.getVideoURIString());
		// START means VideoActivity set the row's URI and started playback.
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

		// a tab picked while the list loads shows and plays its own rows
		PausedExecutorService loads = TestApi.holdLoads();
		activity = Robolectric.buildActivity(CanliYayinActivity.class).setup().get();
		ListView again = (ListView) activity.findViewById(R.id.listViewCanliYayin);
		// The second tab is picked while the first load is still held, so the rows shown must be
		// that tab's once the load runs.
		activity.findViewById(R.id.buton2).performClick();
		loads.runAll();
		assertArrayEquals(new String[] { "Park Bakım İhalesi", "Asfalt Alımı İhalesi" }, rows(again, 2));
		again.performItemClick(null, 1, 1);
		// The intent carries the link of the row shown at position 1, which ties the click to the
		// displayed tab's rows.
		assertEquals(((CanliYayin) again.getAdapter().getItem(1)).link, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}
}
