/*
 * Checks the photo gallery screen against a local test API. News are loaded through PostMethods so
 * the first item's gallery can be passed as the extra. Every row must then show its caption and,
 * once loading ends, the matching galeri image. Pictures are compared by their top-left pixel,
 * which the test reads by downloading the same image directly.
 */
package com.pendikbelediyesi.android.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import garribex.pendikbelediyesi.PostMethods;
import garribex.pendikbelediyesi.TestApi;
import garribex.pendikbelediyesi.URLs;
import garribex.pendikbelediyesi.objeler.Haberler;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {

	@Before
	public void setUp() {
		TestApi.start();
		// The news list is static, so it is emptied and each test starts with only what it loads
		// itself.
		Haberler.haberler.clear();
	}

	static int firstPixel(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
	}

	@Test
	public void galleryShowsEachPictureWithItsCaption() throws Exception {
		// the news as the app loads them; the first one has a gallery
		new PostMethods(RuntimeEnvironment.getApplication()).getJSON_Haberler(URLs.haberler, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
				.putExtra("gallery", Haberler.haberler.get(0).getNewsGallery());
		PhotoGalleryActivity a = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();

		ListView list = (ListView) a.findViewById(R.id.galleryListView);
		String[] captions = { "Açılış töreni", "Çocuk oyun alanı", "Yürüyüş yolu" };
		assertEquals(captions.length, list.getAdapter().getCount());
		// all rows bound again at once, as a list does on a relayout while their pictures still load
		View[] rows = new View[captions.length];
		for (int i = 0; i < captions.length; i++) {
			// Passing null makes every row a fresh view, so all three requests run at once in the
			// loader's pool and each must land in its own ImageView.
			rows[i] = list.getAdapter().getView(i, null, list);
		}
		for (int i = 0; i < captions.length; i++) {
			assertEquals(captions[i], ((TextView) rows[i].findViewById(R.id.galleryAciklama)).getText().toString());
			ImageView photo = (ImageView) rows[i].findViewById(R.id.galleryPhoto);
			int expected = firstPixel(TestApi.start().baseUrl() + "img/galeri" + (i + 1) + ".png");
			// Waits until the view holds a bitmap whose first pixel matches, because the loader
			// sets the picture later through the main looper.
			TestApi.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == expected);
		}
	}
}
