package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediye;
import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeBinaasinma;
import garribex.pendikbelediyesi.listeler.AdapterYeniEbelediyeSokakrayic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-Belediye lists' row rules and their fetches' error path. */
@RunWith(RobolectricTestRunner.class)
public class EbelediyeRulesTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	/** A row the list hands back (convertView) is rebound to its new item as a fresh row would be. */
	@Test
	public void recycledRowsShowTheirNewItem() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PostMethods pm = new PostMethods(a);
		String e = URLs.host + "v1/ebelediye/";
		ArrayAdapter<?>[] adapters = {
				new AdapterYeniEbelediye(a, pm.getJSON_CEVRETEMIZLIKTARIFE(e + "cevreTemizlikTarifeAra?" + URLs.api)),
				new AdapterYeniEbelediyeSokakrayic(a, pm.getJSON_SOKAKRAYIC(e + "sokakRayicAra?" + URLs.api)),
				new AdapterYeniEbelediyeBinaasinma(a, pm.getJSON_BINAASINMA(URLs.bina_asinma)) };
		ListView parent = new ListView(a);
		for (ArrayAdapter<?> adapter : adapters) {
			View row = adapter.getView(0, null, parent);
			String fresh = CevreTemizlikTest.shown(adapter.getView(1, null, parent));
			assertSame(row, adapter.getView(1, row, parent));
			assertEquals(fresh, CevreTemizlikTest.shown(row));
		}
	}

	/** An answer whose result is no list, or no answer at all, gives an empty list, not a crash. */
	@Test
	public void failedFetchesGiveEmptyLists() {
		PostMethods pm = new PostMethods(null);
		assertEquals(0, pm.getJSON_CEVRETEMIZLIKTARIFE(URLs.host + "v1/ebelediye/yok?" + URLs.api).size());
		assertEquals(0, pm.getJSON_mahallelistesi("http://127.0.0.1:1/v1/ebelediye/mahalle").size());
	}
}
