/*
 * Background service that sends one HTTP GET to a pixel URL taken from the incoming intent,
 * logging the pixel type and any status other than 200. IntentService runs each intent on a worker
 * thread, one at a time, so the blocking request stays off the main thread.
 */
package com.quatabex.neoxkidz.player.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.quatabex.vast.VastConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class VastPixelService extends IntentService {

	public static final String TAG = "VastPixelService";

	public VastPixelService() {
		super("VAST_PIXEL_SERVICE");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try {

			String type = intent.getStringExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE);
			String urlPixel = intent.getStringExtra(VastConfig.EXTRA_VAST_PIXEL_URL);

			// A null or empty URL is only logged; no request is made.
			if (urlPixel != null && !urlPixel.equals("")) {

				Log.i(TAG, "vast " + type + " urlPixel=#" + urlPixel + "#");

				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(urlPixel);

				HttpResponse response = client.execute(request);

				if (response.getStatusLine().getStatusCode() != 200) {
					Log.e(TAG, "vast pixel " + type + " error code="
							+ response.getStatusLine().getStatusCode());
				}
				// Each intent builds its own client, so its connections are released here after
				// the response is checked.
				client.getConnectionManager().shutdown();
			} else {

				Log.i(TAG, "missing urlPixel");
			}
		} catch (Exception e) {
			// Any exception, such as a network failure or a null intent, is logged and dropped, so
			// the caller never sees it.
			Log.e(TAG, "VAST PIXEL ERROR", e);
		}
	}
}
