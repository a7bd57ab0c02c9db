/*
 * Tests the environment-cleaning tariff flow. A year picker runs from 1980 to the current year,
 * and button1 starts YeniEbelediyeActivity with the chosen year as the "deger" extra. That screen
 * then lists the tariffs, each tagged with the year. The static helpers shown and rows turn a
 * ListView's rows into strings, and the other list tests share them.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** cevretemizlikkullanici, a year and button1 open YeniEbelediyeActivity on that year's tariffs. */
@RunWith(RobolectricTestRunner.class)
public class CevreTemizlikTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	/** The shown (visible) texts of a row, joined by "|". */
	static String shown(View row) {
		// Only direct TextView children that are VISIBLE count, and the cast assumes the row is a
		// ViewGroup. For example, children "1", a hidden "x" and "Matrah: 210" give "1|Matrah:
		// 210".
		StringBuilder s = new StringBuilder();
		for (int c = 0; c < ((ViewGroup) row).getChildCount(); c++) {
			View v = ((ViewGroup) row).getChildAt(c);
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
				s.append(s.length() == 0 ? "" : "|").append(((TextView) v).getText());
		}
		return s.toString();
	}

	static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<>();
		// Each row is built fresh, with a null convertView, for every position the adapter
		// reports. The result therefore follows the adapter's data, not what the ListView has laid
		// out.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			out.add(shown(lv.getAdapter().getView(i, null, lv)));
		return out;
	}

	@Test
	public void pickedYearListsItsTariffs() {
		cevretemizlikkullanici screen = Robolectric.buildActivity(cevretemizlikkullanici.class).setup().get();
		NumberPicker np = (NumberPicker) screen.findViewById(R.id.numberPicker1);
		// The picker's maximum and default follow the device clock, so the expected year is
		// computed at run time.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(1980, np.getMinValue());
		assertEquals(year, np.getMaxValue());
		assertEquals(year, np.getValue());
		// Picking the previous year shows that the chosen value, not the default, travels in the
		// extra and the row texts.
		np.setValue(year - 1);
		screen.findViewById(R.id.button1).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(YeniEbelediyeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("" + (year - 1), next.getStringExtra("deger"));

		YeniEbelediyeActivity list = Robolectric.buildActivity(YeniEbelediyeActivity.class, next).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listViewHaber);
		TestApi.waitFor(() -> lv.getAdapter() != null);
		String y = "|Yılı: " + (year - 1);
		assertEquals(Arrays.asList("1|Derece: 1. Derece|Grup: Konut|Matrah: 210" + y,
				"2|Derece: 2. Derece|Grup: Konut|Matrah: 170" + y,
				"3|Derece: 1. Grup|Grup: İşyeri|Matrah: 1000" + y), rows(lv));
		assertEquals("Çevre Temizlik Tarifeleri",
				((TextView) list.findViewById(R.id.titleText)).getText().toString());
	}
}
