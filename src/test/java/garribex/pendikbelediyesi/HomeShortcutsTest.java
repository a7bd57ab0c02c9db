/*
 * Tests the home screen's shortcuts and page dots. Each shortcut starts its screen or store link,
 * and a dot moves the shortcut pager to its page and swaps which dot is white. The e-Belediye
 * shortcut opens the right sliding menu with its rows.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home's shortcut pager and its dots. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {
	MainActivity home;

	@Before
	public void setUp() throws Exception {
		TestApi.start();
		home = TestHome.open();
	}

	private Intent tap(int id) {
		home.findViewById(id).performClick();
		// The always-true wait gives work queued by the click one pass before the started intent
		// is read.
		TestApi.waitFor(() -> true);
		return shadowOf(home).getNextStartedActivity();
	}

	private int dot(int id) {
		// Dots are compared by the resource id their drawable was created from, which
		// Robolectric's shadow records.
		return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void shortcutsOpenTheirScreensAndDotsMoveThePager() {
		Intent market = tap(R.id.KentRehberi);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.geomobis.cityinfocenter.pendik", market.getDataString());
		assertEquals(HizmetRehberiActivity.class.getName(), tap(R.id.HizmetRehberi).getComponent().getClassName());

		ViewPager pager = (ViewPager) home.findViewById(R.id.customviewpager);
		// framedot2 selects page 1, because dots are numbered from 1 and pages from 0.
		tap(R.id.framedot2);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.graydot, dot(R.id.framedot1));
		assertEquals(R.drawable.whitedot, dot(R.id.framedot2));
		Intent cozum = tap(R.id.CozumNoktasi);
		assertEquals(CozumNoktasiActivity.class.getName(), cozum.getComponent().getClassName());
		// The report shortcut passes status "0" as a string extra, not an int.
		assertEquals("0", cozum.getStringExtra("status"));
		assertEquals(CanliYayinActivity.class.getName(), tap(R.id.CanliYayin).getComponent().getClassName());
		tap(R.id.framedot1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.whitedot, dot(R.id.framedot1));
		assertEquals(R.drawable.graydot, dot(R.id.framedot2));

		tap(R.id.EBelediye);
		// The right menu frame being shown, not just the menu being open, shows that this shortcut
		// opens the e-Belediye side rather than the left menu.
		assertTrue(home.getSlidingMenu().isMenuShowing() && home.findViewById(R.id.menu_frame_two).isShown());
		ListView lv = ((RightListFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two)).getListView();
		assertEquals(9, lv.getAdapter().getCount()); // header and the 8 e-Belediye rows
	}
}
