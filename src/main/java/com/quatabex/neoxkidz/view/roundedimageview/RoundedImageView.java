/*
 * Draws the picture first, then strokes a rounded rectangle over it, with sizes in dp so the
 * border looks the same at any screen density.
 */
package com.quatabex.neoxkidz.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a rounded border drawn over its picture in the colour of setBorderColor.
 */
public class RoundedImageView extends ImageView {

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF borderRect = new RectF();
	/**
	 * Holds 12 dp converted to pixels; at density 2.0 that is 24 px.
	 */
	private final float radius;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 12 * density;
		borderPaint.setStyle(Paint.Style.STROKE);
		// The stroke is 4 dp wide, which is 8 px at density 2.0.
		borderPaint.setStrokeWidth(4 * density);
		// The border stays white until setBorderColor is called.
		borderPaint.setColor(Color.WHITE);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke is centred on its path, so the rectangle is inset by half the width. An 8 px
		// stroke on a 100×100 view gives the rectangle 4..96, which keeps the whole border inside
		// the view.
		float inset = borderPaint.getStrokeWidth() / 2;
		borderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
	}
}
