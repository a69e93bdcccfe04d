/*
 * Provides the tracking entry points the player calls, such as videoSegmentEvent from
 * PlayerUtils.sendVideoTracking. Every method body is empty, so each call returns at once and
 * records nothing.
 */
package com.quatabex.neoxkidz.player;

import android.app.Activity;
import android.content.Context;

public class SiteCatalystTrackingHelper {
	
	public static void startActivity(Activity activity, String screenName) {
	}

	public static void stopActivity() {
	}

	public static void configureAppMeasurement(Context context) {
	}

	public static void trackUrl(Context context, String section, String url) {
	}

	public static void trackLikeChapter(Context context, String section) {
	}

	public static void trackSection(Context context, String section,
			String previousSection) {
	}

	public static void videoSegmentEvent(Context context, String event, String videoName) {
	}
}
