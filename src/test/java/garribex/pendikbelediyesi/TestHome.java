/*
 * Opens MainActivity as on a fresh start: it clears the shared static news, event and headline
 * lists, resets the CurrentActivity flags and sets every FilterOptions index flag true. It then
 * waits until the list has an adapter, events have loaded and the right menu fragment is attached.
 */
package garribex.pendikbelediyesi;

import android.widget.ListView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.FilterOptions;
import garribex.pendikbelediyesi.objeler.*;

import org.robolectric.Robolectric;

/** Opens the home as on a fresh start (shared lists empty, flags reset) and waits for its loads. */
final class TestHome {
	static MainActivity open() throws ReflectiveOperationException {
		TestApi.start();
		Mansetler.mansetler.clear();
		Etkinlikler.etkinlikler.clear();
		Etkinlikler.etkinlikler_listview.clear();
		Haberler.haberler.clear();
		Duyurular.duyurular.clear();
		CurrentActivity.ebelediye = CurrentActivity.baskan = CurrentActivity.guncel = false;
		// index0 to index17 are set by name through reflection; getField throws if one is missing,
		// hence the declared ReflectiveOperationException.
		for (int i = 0; i < 18; i++) FilterOptions.class.getField("index" + i).setBoolean(null, true);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.listViewMain);
		TestApi.waitFor(() -> list.getAdapter() != null && !Etkinlikler.etkinlikler.isEmpty()
				&& home.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two) != null);
		return home;
	}
}
