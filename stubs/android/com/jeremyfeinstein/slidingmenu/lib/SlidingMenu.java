// Stand-in for the sliding-menu library (com.jeremyfeinstein.slidingmenu), which is not served by
// any registry. Written from its callers in this app: only the members they use.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the content view above two menu views, the left menu and the right (secondary) menu.
 * A closed menu is GONE. An open menu is VISIBLE behind the content, which slides aside to show
 * it. At most one menu is open at a time.
 */
public class SlidingMenu extends FrameLayout {

	private final FrameLayout mLeft;
	private final FrameLayout mRight;
	private final FrameLayout mContent;
	private View mSecondaryMenu;
	private Drawable mSecondaryShadow;
	// 0 left only, 1 right only, 2 both
	private int mMode = 0;
	// 0 drag from the edge, 1 drag anywhere, 2 no drag
	private int mTouchMode = 0;
	private final int mOffset;
	private final int mEdge;
	private final int mShadowWidth;
	private final int mSlop;
	private float mDownX;
	private float mDownY;
	// which menus the gesture being followed may still open
	private boolean mOpensLeft;
	private boolean mOpensRight;

	public SlidingMenu(Context context) {
		super(context);
		float d = context.getResources().getDisplayMetrics().density;
		mOffset = (int) (60 * d);
		mEdge = (int) (30 * d);
		mShadowWidth = (int) (10 * d);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLeft = new FrameLayout(context);
		mRight = new FrameLayout(context);
		mContent = new FrameLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.rightMargin = mOffset;
		addView(mLeft, lp);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = mOffset;
		addView(mRight, lp);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLeft.setVisibility(View.GONE);
		mRight.setVisibility(View.GONE);
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchMode = touchMode;
	}

	/** Puts the screen's view in the content area. */
	public void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view);
	}

	/** Puts the left menu's view. */
	public void setMenu(View view) {
		mLeft.removeAllViews();
		mLeft.addView(view);
	}

	/** Inflates the right menu's layout and puts it. */
	public void setSecondaryMenu(int layoutRes) {
		mSecondaryMenu = LayoutInflater.from(getContext()).inflate(layoutRes, mRight, false);
		mRight.removeAllViews();
		mRight.addView(mSecondaryMenu);
	}

	public View getSecondaryMenu() {
		return mSecondaryMenu;
	}

	public void setSecondaryShadowDrawable(int resId) {
		mSecondaryShadow = getContext().getResources().getDrawable(resId, null);
		invalidate();
	}

	public void showMenu() {
		mRight.setVisibility(View.GONE);
		mLeft.setVisibility(View.VISIBLE);
		slide();
	}

	public void showSecondaryMenu() {
		mLeft.setVisibility(View.GONE);
		if (mSecondaryMenu != null)
			mSecondaryMenu.setVisibility(View.VISIBLE);
		mRight.setVisibility(View.VISIBLE);
		slide();
	}

	public void showContent() {
		mLeft.setVisibility(View.GONE);
		mRight.setVisibility(View.GONE);
		slide();
	}

	/** Closes an open menu, else opens the left one. */
	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	/** True while either menu is open. */
	public boolean isMenuShowing() {
		return mLeft.getVisibility() == View.VISIBLE || mRight.getVisibility() == View.VISIBLE;
	}

	// Moves the content aside so that the open menu shows beside it.
	private void slide() {
		int shift = getWidth() - mOffset;
		if (shift < 0)
			shift = 0;
		if (mLeft.getVisibility() == View.VISIBLE)
			mContent.setTranslationX(shift);
		else if (mRight.getVisibility() == View.VISIBLE)
			mContent.setTranslationX(-shift);
		else
			mContent.setTranslationX(0);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		slide();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mSecondaryShadow != null && mRight.getVisibility() == View.VISIBLE) {
			int x = mRight.getLeft();
			mSecondaryShadow.setBounds(x, 0, x + mShadowWidth, getHeight());
			mSecondaryShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || mOpensLeft || mOpensRight;
	}

	/**
	 * Follows a gesture. With a menu open, a touch on the content closes it. With none open, a
	 * horizontal drag opens the left menu (dragging right) or the right menu (dragging left), if
	 * the mode has that menu and the touch mode lets the drag start there: anywhere (1), or at
	 * the left edge for the left menu and the right edge for the right menu (0). Returns true
	 * once the gesture is taken from the children.
	 */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mOpensLeft = false;
			mOpensRight = false;
			if (isMenuShowing()) {
				float x = mDownX - mContent.getTranslationX();
				if (x >= 0 && x < getWidth()) {
					showContent();
					return true;
				}
				return false;
			}
			mOpensLeft = mMode != 1 && (mTouchMode == 1 || (mTouchMode == 0 && mDownX <= mEdge));
			mOpensRight = mMode != 0 && mSecondaryMenu != null
					&& (mTouchMode == 1 || (mTouchMode == 0 && mDownX >= getWidth() - mEdge));
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!mOpensLeft && !mOpensRight)
				return false;
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			if (Math.abs(dx) <= mSlop || Math.abs(dx) <= Math.abs(dy))
				return false;
			boolean left = dx > 0 && mOpensLeft;
			boolean right = dx < 0 && mOpensRight;
			mOpensLeft = false;
			mOpensRight = false;
			if (left)
				showMenu();
			else if (right)
				showSecondaryMenu();
			return left || right;
		default:
			mOpensLeft = false;
			mOpensRight = false;
			return false;
		}
	}
}
