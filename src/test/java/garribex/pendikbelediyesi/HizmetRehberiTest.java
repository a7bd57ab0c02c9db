/*
 * Tests the service guide. Its list mixes header rows and item rows in server order, and only item
 * rows start HizmetRehberiDetayActivity with the item's id. That detail page then shows the item's
 * text. The second test calls PostMethods directly to check how v1/sayfa answers become page text.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.Hizmet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service guide, grouped under header rows, and its pages. */
@RunWith(RobolectricTestRunner.class)
public class HizmetRehberiTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	@Test
	public void guideGroupsItemsAndOpensTheirPage() {
		HizmetRehberiActivity activity = Robolectric.buildActivity(HizmetRehberiActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewHaber);
		TestApi.waitFor(() -> list.getAdapter() != null);
		String rows = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows += ((Hizmet) list.getAdapter().getItem(i)).baslik + "|";
		assertEquals("Sosyal Hizmetler|Evde Bakım|Engelli Hizmetleri|İmar ve Şehircilik|Yapı Ruhsatı|İskân Belgesi|Kültür|Kütüphaneler|", rows);

		// a header row, then an item row: only the item opens a page
		list.performItemClick(null, 3, 3);
		list.performItemClick(null, 4, 4);
		// The item tap's start is waited for rather than assumed to be immediate. peek leaves the
		// intent in place for getNextStartedActivity.
		TestApi.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HizmetRehberiDetayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("203", intent.getStringExtra("id"));
		// No second intent shows that the earlier header tap started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		HizmetRehberiDetayActivity detail = Robolectric.buildActivity(HizmetRehberiDetayActivity.class, intent).setup().get();
		TextView text = (TextView) detail.findViewById(R.id.detay);
		TestApi.waitFor(() -> text.getText().length() > 0);
		// trim drops the surrounding whitespace, so only the body text is compared.
		assertEquals("Yapı ruhsatı için gerekli belgeler.", text.getText().toString().trim());
		assertEquals("Yapı Ruhsatı", ((TextView) detail.findViewById(R.id.baslik)).getText().toString());
	}

	/** v1/sayfa: an empty mobil_icerik falls back to icerik; an unknown page (error answer) gives "". */
	@Test
	public void pageTextFallsBackToWebText() {
		// The activity is built but not created; the test only needs an instance to hand to
		// PostMethods.
		PostMethods post = new PostMethods(Robolectric.buildActivity(HizmetRehberiActivity.class).get());
		String page = URLs.host + "v1/sayfa/%s?" + URLs.api;
		assertEquals("<p>İskân belgesi başvurusu imar müdürlüğüne yapılır.</p>",
				post.getJSON_Hizmet_Rehberi_Icerik(String.format(page, "204")));
		assertEquals("", post.getJSON_Hizmet_Rehberi_Icerik(String.format(page, "999")));
	}
}
