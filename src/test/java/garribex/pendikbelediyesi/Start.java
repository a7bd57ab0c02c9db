/*
 * A command-line entry point. It runs the nested Home class through JUnitCore, prints each
 * failure's trace to stderr, and exits with 0 only when every test passed. Home builds
 * MainActivity, waits until slides and list rows have loaded, then prints the slide titles and the
 * news titles.
 */
package garribex.pendikbelediyesi;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.objeler.Haber;
import garribex.pendikbelediyesi.objeler.Manset;
import garribex.pendikbelediyesi.objeler.Mansetler;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): opens MainActivity under Robolectric against the API stand-in, lets it
 * load and prints what the home screen shows. Run: mvn -B -q test-compile exec:exec
 */
public class Start {
	public static void main(String[] args) {
		// JUnitCore honours Home's RunWith, so it runs under Robolectric as the test classes do.
		Result result = new JUnitCore().run(Home.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code lets a build step fail when the run failed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Home {
		@Test
		public void show() {
			System.out.println("API stand-in: " + TestApi.start().baseUrl());
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.listViewMain);
			// Waits until there are slides and at least one row beyond the header, so the
			// printouts below are not empty.
			TestApi.waitFor(() -> Mansetler.mansetler.size() > 0 && list.getAdapter() != null
					&& list.getAdapter().getCount() > list.getHeaderViewsCount());
			System.out.println("Slides:");
			for (Manset manset : Mansetler.mansetler) {
				System.out.println("  " + manset.baslik);
			}
			System.out.println("News list:");
			ListAdapter adapter = list.getAdapter();
			// Starts after the header views, so only news items are cast to Haber.
			for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
				System.out.println("  " + ((Haber) adapter.getItem(i)).baslik);
			}
		}
	}
}
