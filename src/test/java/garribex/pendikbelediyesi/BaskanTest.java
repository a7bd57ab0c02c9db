/*
 * Drives the mayor's three screens against the local test API and checks what they show once their
 * background loads finish. Each test builds an activity with Robolectric, waits for a visible
 * condition, then compares text, the photo's pixel width and which views are shown. The diary test
 * also follows a row tap into the detail screen through the intent that tap started.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.IntentSpeed;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mayor's biography, diary and message against v1/baskan/*. */
@RunWith(RobolectricTestRunner.class)
public class BaskanTest {
	@Before
	public void setUp() {
		TestApi.start();
		// Reset to 0 before each test because it is a static field shared across tests.
		IntentSpeed.intentSpeed = 0;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString().trim();
	}

	/** Width of the shown photo: the stand-in's pictures are 16 px, the app's fallbacks 32 px. */
	private static int photoWidth(View root) {
		return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.baskanOzgecmisResim)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void biographyShowsTextPhotoAndSocialIcons() {
		View root = Robolectric.buildActivity(BaskanOzgecmisActivity.class).setup().get().getWindow().getDecorView();
		TestApi.waitFor(() -> text(root, R.id.baskantextView).length() > 0);
		assertEquals("1970 yılında Pendik'te doğdu. İnşaat mühendisidir; evli ve üç çocuk babasıdır.",
				text(root, R.id.baskantextView));
		assertEquals(16, photoWidth(root));
		assertEquals(View.VISIBLE, root.findViewById(R.id.imageTwitter).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.imageFacebook).getVisibility());
	}

	@Test
	public void diaryListsEntriesAndOpensTheTappedOne() {
		BaskanGunlukActivity activity = Robolectric.buildActivity(BaskanGunlukActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listViewHaber);
		TestApi.waitFor(() -> list.getAdapter() != null);
		String[] titles = { "Sahil parkı açılışı", "Muhtarlar toplantısı", "Okul ziyareti" };
		// The expected added dates are today, three days ago and seven days ago at 10:00, built
		// from the local date when the test runs.
		int[] days = { 0, -3, -7 };
		assertEquals(3, list.getAdapter().getCount());
		for (int p = 0; p < 3; p++) {
			View row = list.getAdapter().getView(p, null, list);
			assertEquals(titles[p], text(row, R.id.haberTitle));
			assertEquals(LocalDate.now().plusDays(days[p]) + " 10:00:00", text(row, R.id.eklenmetarihi));
		}

		// Taps the second row. The detail screen is then built only from the intent that tap
		// started, so that intent's extras must carry the title and text.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent[] next = new Intent[1];
		// A one-element array holds the intent found inside the lambda, because a lambda can only
		// capture effectively final locals.
		TestApi.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(BaskanGunlukDetayActivity.class.getName(), next[0].getComponent().getClassName());
		View detail = Robolectric.buildActivity(BaskanGunlukDetayActivity.class, next[0]).setup().get()
				.getWindow().getDecorView();
		assertEquals("Muhtarlar toplantısı", text(detail, R.id.baslik));
		assertEquals("Mahalle muhtarlarımızla buluştuk.", text(detail, R.id.detay));
	}

	@Test
	public void messageShowsTitleTextAndPhoto() {
		View root = Robolectric.buildActivity(BaskaninMesajiActivity.class).setup().get().getWindow().getDecorView();
		TestApi.waitFor(() -> text(root, R.id.baskantextView).length() > 0);
		assertEquals("Başkanın Mesajı", text(root, R.id.baslik));
		assertEquals("Değerli hemşehrilerim, hizmetlerimizi cebinize taşıdık.", text(root, R.id.baskantextView));
		assertEquals(16, photoWidth(root));
		// The message screen hides the social icons that the biography screen shows.
		assertEquals(View.GONE, root.findViewById(R.id.socialLayout).getVisibility());

		// a message that comes with its mobile text shows that text (the diary's records have one)
		String mesaj = URLs.baskan_mesaj;
		// Points the message address at the diary feed, whose records carry a mobile text. The
		// static field is restored in finally, so later tests see the saved address.
		URLs.baskan_mesaj = URLs.baskan_gunluk;
		try {
			View again = Robolectric.buildActivity(BaskaninMesajiActivity.class).setup().get().getWindow().getDecorView();
			TestApi.waitFor(() -> text(again, R.id.baskantextView).length() > 0);
			assertEquals("Sahil parkı açılışı", text(again, R.id.baslik));
			assertEquals("Parkımızı hemşehrilerimizle açtık.", text(again, R.id.baskantextView));
			// Checks that no dialog is left showing after this load.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			URLs.baskan_mesaj = mesaj;
		}
	}
}
