/*
 * Draws a 270-degree arc and turns it 6 degrees on every frame while the view is shown, so it
 * spins with no animator object.
 */
package com.welvifen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A spinning arc, shown while a request runs. */
public class RadialProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int size;
	private float angle;

	public RadialProgressView(Context context) {
		super(context);
		// 40 dp in pixels: on a density of 2.0 the view is 80 px square, with a stroke a tenth of
		// that, 8 px wide.
		size = (int) (40 * context.getResources().getDisplayMetrics().density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(size / 10f);
		paint.setColor(0xFF2196F3);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always takes the fixed square size.
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		// Insetting by the full stroke width keeps the stroke and its round caps inside the view's
		// bounds.
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, angle, 270, false, paint);
		if (isShown()) {
			// The angle wraps at 360; at 6 degrees a frame a full turn takes 60 frames, and once
			// the view is hidden no further frame is scheduled.
			angle = (angle + 6) % 360;
			postInvalidateOnAnimation();
		}
	}
}
