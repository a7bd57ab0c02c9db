/*
 * Tests the left sliding menu of a BaseActivity screen (UygulamaHakkinda) by tapping rows of the
 * LeftListFragment's list by position. They check the started intents, the sub-lists that replace
 * the rows, the contact dialog and the highlighting of the opened row. CurrentActivity holds
 * static flags that outlive an activity and a test, so setUp resets them. Tests set them before
 * open() to choose which list the menu is built on.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.PollActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.LeftListFragment;
import garribex.pendikbelediyesi.objeler.CurrentActivity;
import garribex.pendikbelediyesi.takvim.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The left menu (LeftListFragment) of a BaseActivity screen, tapped as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
	/**
	 * Rebuilt by each call to open(), so a test that changes CurrentActivity must call open()
	 * again to see the effect.
	 */
	private BaseActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		TestApi.start();
		// Static state: without this reset, a flag left true by one test would make the next menu
		// open on a sub-list.
		CurrentActivity.value = -1;
		CurrentActivity.baskan = CurrentActivity.guncel = CurrentActivity.ebelediye = false;
		CurrentActivity.haber = CurrentActivity.duyuru = CurrentActivity.ihale = false;
	}

	private void open() {
		// Builds UygulamaHakkinda through setup, so the menu fragment is attached and its list
		// view exists.
		activity = Robolectric.buildActivity(UygulamaHakkinda.class).setup().get();
		list = ((LeftListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
	}

	private View row(int position) {
		// A fresh row view with no convertView, so it shows only what the adapter binds for that
		// position.
		return list.getAdapter().getView(position, null, list);
	}

	private Intent tap(int position) {
		// Clears earlier intents so that a tap which starts nothing returns null instead of an
		// older intent.
		shadowOf(activity).clearNextStartedActivities();
		// Opens the menu first so the tests can check that a screen row closes it again.
		activity.getSlidingMenu().showMenu();
		// The row's own view is passed so that row handlers reading the clicked view find its
		// children.
		list.performItemClick(row(position), position, position);
		// Runs work the click posts to the main looper before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private String title(int position) {
		return ((TextView) row(position).findViewById(R.id.row_title)).getText().toString();
	}

	private int icon(View row) {
		// The resource id the row icon's drawable was created from, so the normal and white icon
		// variants can be told apart.
		return shadowOf(((ImageView) row.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void mainRowsOpenTheirScreensAndLinks() {
		open();
		// Position and screen pairs for rows that open an activity. Positions 0, 2 and 8 open a
		// sub-list or dialog instead, and are tested below.
		Object[][] screens = { { 1, MainActivity.class }, { 3, CalendarView.class }, { 4, HizmetRehberiActivity.class },
				{ 6, ProjelerActivity.class }, { 7, CanliYayinActivity.class }, { 9, PollActivity.class },
				{ 15, UygulamaHakkinda.class } };
		for (Object[] s : screens) {
			Intent i = tap((Integer) s[0]);
			assertEquals("row " + s[0], ((Class<?>) s[1]).getName(), i.getComponent().getClassName());
			assertFalse("row " + s[0], activity.getSlidingMenu().isMenuShowing());
		}
		// Positions whose rows open a VIEW intent for an outside link; the data string must match
		// exactly.
		Object[][] links = { { 5, "market://details?id=com.geomobis.cityinfocenter.pendik" },
				{ 11, "https://www.facebook.com/ExampleMunicipality" }, { 12, "https://twitter.com/Example_Municipality" },
				{ 13, "https://www.youtube.com/user/examplemunicipality" } };
		for (Object[] l : links) {
			Intent i = tap((Integer) l[0]);
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(l[1], i.getDataString());
		}
	}

	@Test
	public void subListsOpenTheirScreens() {
		open();
		// Row 0 starts nothing and replaces the rows with the mayor sub-list. Its positions 1 to 3
		// open the three screens, and 4 opens a mailto SENDTO intent.
		assertNull(tap(0));
		assertEquals("Özgeçmiş", title(1));
		Class<?>[] baskan = { BaskanOzgecmisActivity.class, BaskanGunlukActivity.class, BaskaninMesajiActivity.class };
		for (int p = 1; p <= 3; p++) {
			assertEquals(baskan[p - 1].getName(), tap(p).getComponent().getClassName());
		}
		Intent mail = tap(4);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals("mayor@city.example", mail.getData().getSchemeSpecificPart());

		// The arrow on the sub-list's row 0 goes back to the main list, where position 2 opens the
		// "Güncel" sub-list.
		row(0).findViewById(R.id.rightArrow).performClick();
		assertEquals("Güncel", title(2));
		assertNull(tap(2));
		assertEquals("Haberler", title(1));
		Class<?>[] guncel = { HaberActivity.class, DuyuruActivity.class, IhaleActivity.class };
		for (int p = 1; p <= 3; p++) {
			assertEquals(guncel[p - 1].getName(), tap(p).getComponent().getClassName());
		}
		// The last row tapped (3) shows its white icon, while row 1 keeps its normal icon.
		assertEquals(R.drawable.ihaleler_beyaz_logo, icon(row(3)));
		assertEquals(R.drawable.haberler_logo, icon(row(1)));
	}

	@Test
	public void iletisimDialogAndTheOpenedRowHighlighted() {
		open();
		// Row 8 starts no activity; it shows a dialog whose item 0 is e-mail and item 1 is a phone
		// call.
		assertNull(tap(8));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("E-Posta", dialog.getListView().getAdapter().getItem(0).toString());
		shadowOf(dialog).clickOnItem(1);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:5550100", call.getDataString());
		shadowOf(dialog).clickOnItem(0);
		// The e-mail item starts a chooser; the ACTION_SEND intent itself is carried in its
		// EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@city.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// After row 8 was tapped, its row shows the white icon on the iletisim colour, while its
		// neighbour, row 7, keeps the normal icon.
		View opened = row(8);
		assertEquals(R.drawable.iletisim_beyaz_logo, icon(opened));
		assertEquals(activity.getResources().getColor(R.color.iletisim), ((ColorDrawable) opened.getBackground()).getColor());
		assertEquals(R.drawable.canli_yayin_logo, icon(row(7)));
	}

	@Test
	public void menuReopensOnItsSubListAndInertRowsDoNothing() {
		CurrentActivity.baskan = true;
		open();
		assertEquals("Özgeçmiş", title(1));
		// Tapping row 0 of the open sub-list leaves that sub-list in place.
		assertNull(tap(0));
		assertEquals("Özgeçmiş", title(1));
		// With guncel also set, the rebuilt menu opens on the Güncel sub-list.
		CurrentActivity.guncel = true;
		open();
		assertEquals("Haberler", title(1));

		// Resets the flags mid-test so that the main list is built again.
		setUp();
		open();
		// Rows 10 and 14 start nothing and show no dialog.
		for (int p : new int[] { 10, 14 }) {
			assertNull(tap(p));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	/** Title, icon and background of a menu row, the parts that the adapter binds. */
	private String look(View v) {
		// Rows without a row_title give "-". The text is the title, the icon resource id and the
		// background colour joined by spaces, with 0 for a background that is not a ColorDrawable.
		TextView title = (TextView) v.findViewById(R.id.row_title);
		Drawable bg = v.getBackground();
		return (title == null ? "-" : title.getText() + " " + icon(v)) + " "
				+ (bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : 0);
	}

	/** A finger drag on the list from y by dy, in steps, as a user scrolls it. */
	private void drag(float y, float dy) {
		// DOWN at x 50, then 20 MOVE events 10 ms apart, each dy/20 further. For example, dy -400
		// moves 20 px a step and ends 400 px above the start. UP comes at 300 ms.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int k = 1; k <= 20; k++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + k * 10, MotionEvent.ACTION_MOVE, 50, y + dy * k / 20, 0));
			// Idles after each move so the scroll work the list posts runs between steps, as with
			// a real finger.
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 50, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void afterAScrollEachRowShowsItsOwnLookAndOnlyTheOpenedOneIsHighlighted() {
		// Set before open() so the adapter is built with value 1.
		CurrentActivity.value = 1;
		open();
		activity.getSlidingMenu().showMenu();
		shadowOf(Looper.getMainLooper()).idle();
		// Dragging upwards scrolls the list down, so the top rows leave the screen and are
		// recycled.
		drag(30, -400);
		// Child indexes count from the first visible row, so position 11 is child 11 minus the
		// first visible position.
		View facebook = list.getChildAt(11 - list.getFirstVisiblePosition());
		// Starts the drag back down on that row so the scroll begins with a row pressed.
		drag(facebook.getTop() + 5, 400);
		long pressed = System.currentTimeMillis();
		// Waits 1.5 s of wall-clock time so that delayed press and scroll work has run before the
		// rows are compared.
		TestApi.waitFor(() -> System.currentTimeMillis() > pressed + 1500);
		// The list is back at the top, so child p shows position p and can be compared with a
		// fresh row for p.
		assertEquals(0, list.getFirstVisiblePosition());
		for (int p = 0; p < list.getChildCount(); p++) {
			assertEquals("row " + p, look(row(p)), look(list.getChildAt(p)));
		}
	}
}
