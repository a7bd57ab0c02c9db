/*
 * Tests the street-value flow. On sokakrayickullanici, button1 does nothing until the
 * neighbourhood spinner has loaded. It then sends the chosen neighbourhood and the year from the
 * number picker to YeniEbelediyeSokakrayicActivity, whose list shows the streets returned for
 * them. Loads are held on a paused executor, so the test decides when each of the two loads runs.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.pendikbelediyesi.android.app.R;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;

/** sokakrayickullanici, a neighbourhood, a year and button1 open YeniEbelediyeSokakrayicActivity. */
@RunWith(RobolectricTestRunner.class)
public class SokakRayicTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	@Test
	public void pickedNeighbourhoodAndYearListTheirStreets() {
		// Holds loads so that button1 can be pressed before the neighbourhood list exists.
		PausedExecutorService loads = TestApi.holdLoads();
		sokakrayickullanici screen = Robolectric.buildActivity(sokakrayickullanici.class).setup().get();
		Spinner spn = (Spinner) screen.findViewById(R.id.spinner1);
		screen.findViewById(R.id.button1).performClick(); // no neighbourhood yet: nothing opens
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Runs the held neighbourhood load; the spinner gets its three items only after this.
		loads.runAll();
		TestApi.waitFor(() -> spn.getAdapter() != null);
		assertEquals(3, spn.getAdapter().getCount());
		assertEquals(Arrays.asList("Batı Mahallesi", "Çamlık Mahallesi", "Yayalar Mahallesi"), Arrays.asList(
				spn.getAdapter().getItem(0), spn.getAdapter().getItem(1), spn.getAdapter().getItem(2)));
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Spinner position 1 (the second neighbourhood) is sent below as mahalle "2".
		spn.setSelection(1);
		((NumberPicker) screen.findViewById(R.id.numberPicker1)).setValue(year);
		screen.findViewById(R.id.button1).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(YeniEbelediyeSokakrayicActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("mahalle"));
		assertEquals("" + year, next.getStringExtra("deger"));

		YeniEbelediyeSokakrayicActivity list =
				Robolectric.buildActivity(YeniEbelediyeSokakrayicActivity.class, next).setup().get();
		// The street list's load was queued by the new activity, so it runs only on this second
		// runAll.
		loads.runAll();
		ListView lv = (ListView) list.findViewById(R.id.listViewHaber);
		TestApi.waitFor(() -> lv.getAdapter() != null);
		// Each row as rendered by CevreTemizlikTest.rows: a number, the value line and the street
		// line.
		assertEquals(Arrays.asList("1|Rayiç Değer: 1100|Sokak Adı: Çınar Sokak",
				"2|Rayiç Değer: 1300|Sokak Adı: Şehit Ali Caddesi"), CevreTemizlikTest.rows(lv));
	}
}
