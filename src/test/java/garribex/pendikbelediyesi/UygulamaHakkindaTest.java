/*
 * Reads versionName from the manifest with a regular expression and checks the about screen shows
 * it after "Ver. ".
 */
package garribex.pendikbelediyesi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen shows the manifest's versionName. */
@RunWith(RobolectricTestRunner.class)
public class UygulamaHakkindaTest {
	@Before
	public void setUp() {
		TestApi.start();
	}

	@Test
	public void showsTheManifestVersion() throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// folder.
		String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
		Matcher m = Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(manifest);
		// Fails here if the manifest has no versionName, before group(1) is read.
		assertTrue(m.find());
		UygulamaHakkinda activity = Robolectric.buildActivity(UygulamaHakkinda.class).setup().get();
		TextView version = (TextView) activity.findViewById(R.id.lbl_uygulamaHakkinda_version);
		assertEquals("Ver. " + m.group(1), version.getText().toString());
	}
}
