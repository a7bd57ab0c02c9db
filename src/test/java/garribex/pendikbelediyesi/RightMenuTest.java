/*
 * Tests the right sliding menu: the e-Belediye sub-list's web pages and back arrow, and the "Belge
 * Doğrula" scan flow. scan() taps the menu row, checks the request for the scanner activity, then
 * builds that activity and types a code or presses back. It then hands the scanner's result code
 * and intent to the screen through receiveResult. The scan checks run on four different
 * BaseActivity screens, and each checks the started intent, the alert and the single vibration
 * pulse.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.CurrentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

/** The right menu's e-Belediye list and document check by code (RightListFragment). */
@RunWith(RobolectricTestRunner.class)
public class RightMenuTest {
	/**
	 * Home screen rebuilt in setUp before every test.
	 */
	MainActivity home;

	@Before
	public void setUp() throws Exception {
		TestApi.start();
		home = TestHome.open();
	}

	private static ListView openRightMenu(BaseActivity screen) {
		// The secondary menu is opened before its fragment's list is read.
		screen.showSecondaryMenu();
		return ((RightListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two)).getListView();
	}

	private static void tap(ListView lv, int pos) {
		// Clicks with a freshly bound row view, as the list would pass the tapped row.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	@Test
	public void eBelediyeRowsOpenTheirPagesAndTheArrowGoesBack() {
		ListView lv = openRightMenu(home);
		// Row 1 opens the e-Belediye sub-list and sets the static ebelediye flag. The sub-list's
		// rows 1 to 8 then open the pages in the order of the array below.
		tap(lv, 1);
		assertTrue(CurrentActivity.ebelediye);
		String[] pages = { URLs.eBelediyeBelgeSorgulama, URLs.eBelediyeBilgiEdinmeSorgulama, URLs.eBelediyeBinaAsinmaOranlari,
				URLs.eBelediyeCevreTemizlikTarifeleri, URLs.eBelediyeNikah, URLs.eBelediyePaydasSicilSorgulama,
				URLs.eBelediyeSokakrayic, URLs.eBelediyeVergiBorcu };
		for (int row = 1; row <= 8; row++) {
			tap(lv, row);
			Intent web = shadowOf(home).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
			assertEquals(pages[row - 1], web.getStringExtra("URL"));
		}
		// The arrow on row 0 returns to the main list and clears the flag.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.rightArrow).performClick();
		assertFalse(CurrentActivity.ebelediye);
		assertEquals(4, lv.getAdapter().getCount()); // Belediye, E-Belediye, Çözüm Noktası, Belge Doğrula
	}

	/** "Belge Doğrula", the code typed into the scanner stand-in (null: back), its result returned. */
	private static void scan(BaseActivity screen, String code) {
		// Row 3 of the main right menu asks for a scan with startActivityForResult.
		tap(openRightMenu(screen), 3);
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(ZBarScannerActivity.class.getName(), request.intent.getComponent().getClassName());
		// Clears the request so that later reads only see what the returned result starts.
		shadowOf(screen).clearNextStartedActivities();
		Activity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, request.intent).setup().get();
		// The scanner's form is the first child of its content view, with the code field at index
		// 0 and the confirm button at index 1.
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		if (code == null) {
			scanner.onBackPressed();
		} else {
			((EditText) form.getChildAt(0)).setText(code);
			form.getChildAt(1).performClick();
		}
		// Feeds the scanner's result code and data to the screen as an activity result for the
		// original request.
		shadowOf(screen).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
	}

	private static void assertOnePulse(Context context, long millis) {
		ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
		// Pattern {0, millis} means no delay, then one pulse of millis ms; repeat -1 means the
		// pattern plays once.
		assertArrayEquals(new long[] { 0, millis }, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void scannedCodeIsCheckedOnAnyScreen() {
		// a screen with a handler of its own, the home, one with none and one that also calls super
		BaseActivity[] screens = { Robolectric.buildActivity(HaberActivity.class).setup().get(), home,
				Robolectric.buildActivity(BaskanOzgecmisActivity.class).setup().get(),
				Robolectric.buildActivity(CozumNoktasiActivity.class).setup().get() };
		for (BaseActivity screen : screens) {
			// A code that starts with the configured prefix must open DokumanImzalamaActivity with
			// the whole code as pageUrl, start exactly one activity, and pulse for 100 ms.
			String code = screen.getString(R.string.belge_dogrula_url_prefix) + "B-2024-0042";
			scan(screen, code);
			Intent document = shadowOf(screen).getNextStartedActivity();
			assertEquals(DokumanImzalamaActivity.class.getName(), document.getComponent().getClassName());
			assertEquals(code, document.getStringExtra("pageUrl"));
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertOnePulse(screen, 100);

			// A code with another prefix shows the alert with the configured title and pulses for
			// 500 ms.
			scan(screen, "http://www.example.org/B-2024-0042");
			AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(screen.getString(R.string.belge_dogrula_alert_title), shadowOf(warning).getTitle().toString());
			assertOnePulse(screen, 500);

			// Backing out starts nothing, shows no new dialog (the latest is still the earlier
			// warning) and pulses for 300 ms.
			scan(screen, null);
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
			assertOnePulse(screen, 300);
		}
	}
}
