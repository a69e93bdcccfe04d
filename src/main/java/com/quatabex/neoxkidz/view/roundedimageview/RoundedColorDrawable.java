/*
 * Solid-color shape drawable whose eight corner radii, x/y pairs for four corners, far exceed
 * usual bounds so the ends round fully.
 */
package com.quatabex.neoxkidz.view.roundedimageview;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundedColorDrawable extends ShapeDrawable {

	public RoundedColorDrawable(int color) {
		super(new RoundRectShape(new float[] { 2000, 2000, 2000, 2000, 2000,
				2000, 2000, 2000 }, null, null));
		this.getPaint().setColor(color);
	}
}
