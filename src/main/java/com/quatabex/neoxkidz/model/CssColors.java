package com.quatabex.neoxkidz.model;

import android.graphics.Color;

/**
 * The colours of a css class as "#RRGGBB" strings, read as colour ints.
 */
public class CssColors {

	private String general;
	private String dark;
	private String light;

	public int getGeneralAsInt() {
		return Color.parseColor(general);
	}

	public int getDarkAsInt() {
		return Color.parseColor(dark);
	}

	public int getLightAsInt() {
		return Color.parseColor(light);
	}
}
