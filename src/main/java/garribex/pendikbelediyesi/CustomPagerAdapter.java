/*
 * Supplies the home screen's ViewPager with two fixed pages. Position 0 gets page_1 and any other
 * position gets page_2, each inflated and added to the pager's container. The inflated view itself
 * serves as the page key, so isViewFromObject is an identity check and destroyItem removes that
 * same view.
 */
package garribex.pendikbelediyesi;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pendikbelediyesi.android.app.R;

/**
 * The home pager's two pages of shortcut buttons (page_1, page_2). The buttons call the
 * activity's fragmentClickMethod through android:onClick.
 */
public class CustomPagerAdapter extends PagerAdapter {

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		int layout = position == 0 ? R.layout.page_1 : R.layout.page_2;
		View view = LayoutInflater.from(collection.getContext()).inflate(layout, collection, false);
		collection.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
