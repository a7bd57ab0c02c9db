/*
 * Checks that the building wear-rate screen lists four rows, each with its rate, building type and
 * year range, once its adapter appears. It reuses CevreTemizlikTest.rows to turn each row into a
 * "|"-joined string.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pendikbelediyesi.android.app.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** YeniEbelediyeBinaasinmaActivity lists v1/ebelediye/binaAsinmaOraniAra. */
@RunWith(RobolectricTestRunner.class)
public class BinaAsinmaTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	@Test
	public void listsTheWearRates() {
		YeniEbelediyeBinaasinmaActivity screen =
				Robolectric.buildActivity(YeniEbelediyeBinaasinmaActivity.class).setup().get();
		ListView lv = (ListView) screen.findViewById(R.id.listViewHaber);
		// The list's adapter may not be set yet right after setup, so the test waits for it before
		// reading any row.
		TestApi.waitFor(() -> lv.getAdapter() != null);
		assertEquals(Arrays.asList("1|Aşınma oranı: %5|Bina Türü: Betonarme|Yıl Aralığı: 0-5",
				"2|Aşınma oranı: %10|Bina Türü: Betonarme|Yıl Aralığı: 6-10",
				"3|Aşınma oranı: %8|Bina Türü: Yığma kagir|Yıl Aralığı: 0-5",
				"4|Aşınma oranı: %20|Bina Türü: Ahşap|Yıl Aralığı: 6-10"), CevreTemizlikTest.rows(lv));
	}
}
