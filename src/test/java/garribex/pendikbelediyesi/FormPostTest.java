/*
 * Tests the two screens that post forms to the API stub: CozumNoktasiActivity's problem report and
 * PollActivity's poll. setUp starts the stub and resets it, and the tests read what was posted
 * back through api.reports() and api.votes(). The helpers open each screen and wait until it
 * settles. dialog polls until the latest alert shows the expected message, so the tests wait on
 * what the user sees rather than on the network calls.
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.PollActivity;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.stubs.ApiStub;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that post a form to the API: the problem report and the poll. */
@RunWith(RobolectricTestRunner.class)
public class FormPostTest {

	ApiStub api;

	@Before
	public void setUp() {
		api = TestApi.start();
		api.reset();
	}

	/** Opens the report form and waits for its location lookup. */
	static CozumNoktasiActivity report() {
		CozumNoktasiActivity a = Robolectric.buildActivity(CozumNoktasiActivity.class).setup().get();
		// txtLocation shows once the location lookup ends. Here the lookup gives "Konum
		// bulunamadı", which is the konum value the report later carries.
		TestApi.waitFor(() -> a.findViewById(R.id.txtLocation).isShown());
		return a;
	}

	/** Opens the poll and waits for its options or its note. */
	static PollActivity poll() {
		PollActivity a = Robolectric.buildActivity(PollActivity.class).setup().get();
		// The poll shows either its send button with options or, after a vote, only its message,
		// so either view ends the wait.
		TestApi.waitFor(() -> a.findViewById(R.id.pollGonder).isShown() || a.findViewById(R.id.pollMesaj).isShown());
		return a;
	}

	static String text(View v) {
		return ((TextView) v).getText().toString().trim();
	}

	/** Waits for a dialog with that message and gives its title. */
	static CharSequence dialog(String message) {
		TestApi.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}

	@Test
	public void reportWithSenderAndPhotoIsPosted() {
		CozumNoktasiActivity a = report();
		a.findViewById(R.id.cozumnoktasi_gonderen).performClick();
		IntentForResult sender = shadowOf(a).getNextStartedActivityForResult();
		GonderenActivity g = Robolectric.buildActivity(GonderenActivity.class, sender.intent).setup().get();
		((TextView) g.findViewById(R.id.editTextAd)).setText("Ayşe");
		((TextView) g.findViewById(R.id.editTextSoyad)).setText("Yılmaz");
		g.findViewById(R.id.buttonKaydet).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		// The result carries no intent, so the report screen must get the sender elsewhere; the
		// second test shows it is read from the "gonderen" preferences.
		shadowOf(a).receiveResult(sender.intent, Activity.RESULT_OK, null);
		assertEquals("Ayşe Yılmaz", text(a.findViewById(R.id.textViewGonderen)));

		a.findViewById(R.id.cozumnoktasi_fotoekle).performClick();
		// Item 1 of the photo dialog is the gallery choice, which starts ACTION_PICK.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// a small PNG for the preview; Robolectric's MediaStore.getBitmap gives a blank picture for any
		Uri photo = Uri.parse("android.resource://" + a.getPackageName() + "/drawable/ic_launcher");
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

		a.findViewById(R.id.buttonGonder).performClick();
		dialog("Formunuz başarılı bir şekilde iletilmiştir.");
		// Once a photo is attached, the description reads "Fotoğraf Eklendi". The photo, picked as
		// a PNG resource, is posted as base64 JPEG data.
		Map<String, String> report = api.reports().get(0);
		assertEquals("Ayşe Yılmaz", report.get("gonderen"));
		assertEquals("Konum bulunamadı", report.get("konum"));
		assertEquals("Fotoğraf Eklendi", report.get("aciklama"));
		// "/9j/" is a JPEG's first bytes in base64
		assertTrue(report.get("fotograf").startsWith("data:image/jpg;base64,/9j/"));
	}

	@Test
	public void reportWarnsWithoutSenderAndShowsTheStoredOne() {
		CozumNoktasiActivity a = report();
		a.findViewById(R.id.buttonGonder).performClick();
		assertEquals("Eksik Giriş", dialog("Gönderen alanı dolu olmalıdır!"));

		// commit writes synchronously, so the report screen opened next reads the stored name and
		// surname when it is created.
		a.getSharedPreferences("gonderen", 0).edit().putString("name", "Ali").putString("surname", "Veli").commit();
		a = report();
		assertEquals("Ali Veli", text(a.findViewById(R.id.textViewGonderen)));
		a.findViewById(R.id.cozumnoktasi_gonderen).performClick();
		GonderenActivity g = Robolectric.buildActivity(GonderenActivity.class,
				shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("Ali", text(g.findViewById(R.id.editTextAd)));
		assertEquals("Veli", text(g.findViewById(R.id.editTextSoyad)));
		// Neither the warning nor opening the sender screen posts anything.
		assertTrue(api.reports().isEmpty());

		// a report that the server refuses is not told as sent
		String kayit = URLs.cozum_noktasi;
		URLs.cozum_noktasi = URLs.host + "v1/ebelediye/yok?" + URLs.api;
		try {
			a.findViewById(R.id.buttonGonder).performClick();
			dialog("Bir hata oluştu, lütfen daha sonra tekrar deneyin. HTTP/1.1 404 Not Found");
		} finally {
			URLs.cozum_noktasi = kayit;
		}
	}

	@Test
	public void pollShowsItsOptionsCountsTheVoteAndThenSaysVoted() {
		PollActivity a = poll();
		assertEquals("Kent Anketi", text(a.findViewById(R.id.pollBaslik)));
		assertEquals("Hangi hizmeti öncelikli görüyorsunuz?", text(a.findViewById(R.id.pollSoru)));
		RadioGroup options = (RadioGroup) a.findViewById(R.id.pollSecenekler);
		assertEquals(3, options.getChildCount());
		assertEquals("Ulaşım", text(options.getChildAt(0)));
		assertEquals("Yeşil alan", text(options.getChildAt(1)));
		assertEquals("Kültür & sanat", text(options.getChildAt(2)));

		options.getChildAt(1).performClick();
		a.findViewById(R.id.pollGonder).performClick();
		dialog("Oyunuz için teşekkürler");
		// Tapping the second radio button records one vote under "2".
		assertEquals(Map.of("2", 1), api.votes());

		// Reopening the poll shows the already-voted message and hides the options, so the vote is
		// remembered beyond the screen that cast it.
		a = poll();
		assertEquals("Bu ankete daha önce oy verdiniz", text(a.findViewById(R.id.pollMesaj)));
		assertEquals(View.GONE, a.findViewById(R.id.pollSecenekler).getVisibility());
	}

	@Test
	public void pollWarnsWithoutAChoice() {
		poll().findViewById(R.id.pollGonder).performClick();
		dialog("Lütfen bir seçenek seçiniz");
		assertTrue(api.votes().isEmpty());
	}
}
