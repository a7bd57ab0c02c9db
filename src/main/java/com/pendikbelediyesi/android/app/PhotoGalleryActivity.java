/*
 * Shows a photo gallery as a scrolling list with one row per item of the PhotoGallery passed in
 * the intent. The right sliding menu is set up first. Then an ArrayAdapter over the gallery's item
 * list binds each row: the caption is set at once, and the picture is handed to one ImageLoader,
 * which fills the ImageView later from a background thread.
 */
package com.pendikbelediyesi.android.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import garribex.pendikbelediyesi.BaseActivity;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.objeler.PhotoGallery;
import garribex.pendikbelediyesi.objeler.PhotoGalleryItem;

/**
 * The pictures of the PhotoGallery passed in the "gallery" extra (Serializable), one row each:
 * the picture from its fotograf_url and its caption.
 */
public class PhotoGalleryActivity extends BaseActivity {

	public PhotoGalleryActivity() {
		super(R.string.pendik);
	}

	/**
	 * One loader serves the whole list, so all rows share its memory cache and its record of which
	 * url each ImageView last asked for.
	 */
	ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photogallery);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		imageLoader = new ImageLoader(this);
		PhotoGallery gallery = (PhotoGallery) getIntent().getSerializableExtra("gallery");

		ListView listView = (ListView) findViewById(R.id.galleryListView);
		listView.setAdapter(new ArrayAdapter<PhotoGalleryItem>(this, R.layout.photogallery_row, gallery.getItemList()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused when the list passes one, and a new row is inflated
				// only otherwise. The loader keeps the last url per view, so a reused row ignores
				// a late picture meant for its earlier item.
				View rowView = convertView;
				if (rowView == null) {
					rowView = getLayoutInflater().inflate(R.layout.photogallery_row, parent, false);
				}
				PhotoGalleryItem item = getItem(position);
				// With stub 1 the row shows R.drawable.noimage until the picture arrives, and
				// keeps it if the download or decode fails.
				imageLoader.DisplayImage(item.getFotografUrl(), (ImageView) rowView.findViewById(R.id.galleryPhoto), 1);
				((TextView) rowView.findViewById(R.id.galleryAciklama)).setText(item.getAciklama());
				return rowView;
			}
		});
	}
}
