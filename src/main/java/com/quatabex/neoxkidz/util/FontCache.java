/*
 * Lazily loads Nunito typefaces from assets and keeps one Typeface per Font in a single shared
 * instance, so repeated lookups reuse the loaded object. getInstance and the map are
 * unsynchronized.
 */
package com.quatabex.neoxkidz.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

	public enum Font {

		NUNITO_BOLD("fonts/Nunito-Bold.ttf"), NUNITO_LIGHT("fonts/Nunito-Light.ttf"), NUNITO_REGULAR(
				"fonts/Nunito-Regular.ttf");

		final String path;

		private Font(String path) {
			this.path = path;
		}

	}

	private static FontCache instance;

	private final Context ctx;

	private final HashMap<Font, Typeface> map;

	private FontCache(Context ctx) {
		// Keeps the application context so the static instance does not hold on to an activity.
		this.ctx = ctx.getApplicationContext();
		this.map = new HashMap<Font, Typeface>();
	}

	/**
	 * The first caller's context creates the instance; contexts passed later are ignored.
	 */
	public static FontCache getInstance(Context ctx) {

		if (instance == null) {
			instance = new FontCache(ctx);
		}

		return instance;
	}

	public Typeface getTypeface(Font font) {

		Typeface tf = map.get(font);

		// A miss loads the font from assets once and caches it for every later call.
		if (tf == null) {

			tf = Typeface.createFromAsset(ctx.getAssets(), font.path);
			map.put(font, tf);
		}

		return tf;
	}
}
