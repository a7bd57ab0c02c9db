/*
 * Builds LeftAndRightActivity and taps its three tab buttons in turn. After each tap, the tapped
 * tab must have black text and the roundedbutton background, and the other two the grey text and
 * flat grey colour. The screen must then show the tabs and pager without the splash, and its
 * filter button must start FilterListActivity.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.FilterListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The second home screen's tab buttons and filter button. */
@RunWith(RobolectricTestRunner.class)
public class LeftAndRightActivityTest {
	@Before
	public void setUp() {
		// Runs before the activity is built so its loads have an API to reach.
		TestApi.start();
	}

	@Test
	public void tabsRestyleOnClickAndFilterButtonOpensTheFilter() {
		LeftAndRightActivity screen = Robolectric.buildActivity(LeftAndRightActivity.class).setup().get();
		Button[] tabs = { (Button) screen.findViewById(R.id.anasayfa_etkinlikler),
				(Button) screen.findViewById(R.id.anasayfa_haberler), (Button) screen.findViewById(R.id.anasayfa_duyurular) };
		// The order events, announcements, news means each tab is tapped while a different tab is
		// selected.
		for (Button tapped : new Button[] { tabs[0], tabs[2], tabs[1] }) {
			tapped.performClick();
			for (Button tab : tabs) {
				if (tab == tapped) {
					assertEquals(Color.BLACK, tab.getCurrentTextColor());
					assertEquals(R.drawable.roundedbutton, shadowOf(tab.getBackground()).getCreatedFromResId());
				} else {
					assertEquals(Color.parseColor("#A3ABB6"), tab.getCurrentTextColor());
					// An unselected tab's background must be a plain ColorDrawable; any other
					// drawable fails this cast.
					assertEquals(Color.parseColor("#EDEFF2"), ((ColorDrawable) tab.getBackground()).getColor());
				}
			}
		}
		assertFalse(screen.findViewById(R.id.splash).isShown());
		assertTrue(tabs[0].isShown() && screen.findViewById(R.id.customviewpager).isShown());
		assertTrue(screen.findViewById(R.id.filterbuton).isShown());
		screen.findViewById(R.id.filterbuton).performClick();
		// The filter button only starts an activity, and the test compares its class name.
		assertEquals(FilterListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
