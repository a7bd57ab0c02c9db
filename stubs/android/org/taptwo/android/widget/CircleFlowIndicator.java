// Stand-in for CircleFlowIndicator of the org.taptwo.android.widget library (not served), written
// from its callers in this app: MainActivity, through ViewFlow.setFlowIndicator.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per item of the linked ViewFlow, centred; the shown item's dot is filled.
 */
public class CircleFlowIndicator extends View {
	private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int position;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		filled.setColor(Color.DKGRAY);
		empty.setColor(Color.GRAY);
		empty.setStyle(Paint.Style.STROKE);
		empty.setStrokeWidth(radius / 3);
	}

	/** Called by ViewFlow when its item count or shown item changes. */
	void setState(int count, int position) {
		this.count = count;
		this.position = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float step = radius * 4;
		float x = (getWidth() - step * (count - 1)) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, y, radius, i == position ? filled : empty);
		}
	}
}
