package com.squareup.picasso;

/**
 * The app's own helper, placed in Picasso's package to reach its memory cache.
 */
public class PicassoTools {

	public static void clearCache(Picasso picasso) {
		picasso.cache.clear();
	}
}
