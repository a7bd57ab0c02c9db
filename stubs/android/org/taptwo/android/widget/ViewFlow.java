// Stand-in for ViewFlow of the org.taptwo.android.widget library (not served), written from its
// callers in this app: MainActivity.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one view of its adapter at a time. A horizontal drag past the touch slop moves to the
 * next (drag left) or the previous (drag right) item; the linked indicator follows.
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int position;
	private float downX;
	private final int touchSlop;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		position = 0;
		setSelection(0);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		updateIndicator();
	}

	/** Shows the item at position, kept within the adapter's range. */
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		this.position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		addView(adapter.getView(this.position, old, this));
		updateIndicator();
	}

	public int getSelectedItemPosition() {
		return position;
	}

	private void updateIndicator() {
		if (indicator != null) {
			indicator.setState(adapter == null ? 0 : adapter.getCount(), position);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// A horizontal drag is taken from the child (the slide's click) and from the list.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (dx < -touchSlop) {
				setSelection(position + 1);
			} else if (dx > touchSlop) {
				setSelection(position - 1);
			}
			break;
		}
		return true;
	}
}
