// Stand-in for the sliding-menu library (com.jeremyfeinstein.slidingmenu), which is not served by
// any registry. Written from its callers in this app: only the members they use.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Activity whose window holds a SlidingMenu: the views given to setContentView go into its
 * content area, the view given to setBehindContentView is the left menu, and the right menu is
 * set on getSlidingMenu(). All of them live in the window, so findViewById and fragment
 * transactions find them.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu mSlidingMenu;
	private boolean mAttached;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	// Puts the SlidingMenu in the window once, through ActionBarSherlock's setContentView.
	private void attach() {
		if (!mAttached) {
			mAttached = true;
			super.setContentView(mSlidingMenu, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		attach();
		mSlidingMenu.setContent(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		setContentView(view);
	}

	/** Inflates the left menu's layout and puts it in the SlidingMenu. */
	public void setBehindContentView(int layoutResID) {
		attach();
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/** Closes an open menu, else opens the left one. */
	public void toggle() {
		mSlidingMenu.toggle();
	}

	/** Opens the right menu. */
	public void showSecondaryMenu() {
		mSlidingMenu.showSecondaryMenu();
	}
}
