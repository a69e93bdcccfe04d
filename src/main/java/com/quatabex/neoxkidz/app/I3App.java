/*
 * Application object holding one shared Picasso instance for image loading, built without a memory
 * cache, plus a baby/kidz mode flag that screens can read and set. Adapters reach it by casting
 * the application context.
 */
package com.quatabex.neoxkidz.app;

import android.app.Application;
import android.util.Log;
import android.widget.ImageView;

import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;
import com.squareup.picasso.RequestCreator;

public class I3App extends Application {
	
	private Picasso picasso;
	private boolean isBaby;


	@Override
	public void onCreate() {
		super.onCreate();
		Picasso.Builder builder = new Picasso.Builder(this);
		builder.memoryCache(Cache.NONE);
		picasso = builder.build();
	}
	
	public void loadImage(final String url, ImageView iv) {
		// The layout width drives the resize: a fixed width of 200 gives a 200x200 center-cropped
		// bitmap, while MATCH_PARENT or WRAP_CONTENT are negative and skip resizing.
		int size = iv.getLayoutParams().width;
		RequestCreator request = picasso.load(url)
				.noFade()
				.skipMemoryCache()
				.error(R.drawable.splash_tablet);
		if (size > 0) {
			request.resize(size, size)
				   .centerCrop();
		}
		request.into(iv, new Callback() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onError() {
				if (I3Config.I3LOG) Log.d("Failed to load url", url);
			}
		});
	}

	public void loadImageWithPlaceholder(final String url, ImageView iv, int ph) {
		int size = iv.getLayoutParams().width;
		RequestCreator request = picasso.load(url)
				.noFade()
				.skipMemoryCache()
				.placeholder(ph);
		if (size > 0) {
			request.resize(size, size)
				   .centerCrop();
		}
		request.into(iv, new Callback() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onError() {
				if (I3Config.I3LOG) Log.d("Failed to load url", url);
			}
		});
	}

	/**
	 * Unlike the two loaders above, this one keeps the image's own size and sets no placeholder or
	 * error image.
	 */
	public void loadImageNoCrop(String url, ImageView imageViewIcon) {
		picasso.load(url)
			.noFade()
			.into(imageViewIcon);
	}	
	
	@Override
	public void onLowMemory() {
		// Asks PicassoTools to clear the Picasso cache when the system reports low memory.
		PicassoTools.clearCache(picasso);
	}

	public boolean isBaby() {
		return isBaby;
	}

	public void setBaby(boolean baby) {
		this.isBaby = baby;
	}
}
