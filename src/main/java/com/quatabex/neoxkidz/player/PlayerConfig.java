/*
 * Holds the player's shared constants: the ad skip value, HTTP content types, intent extra keys, a
 * time-service URL and the event ids used for video tracking. Two mutable static fields hold
 * tracking state that PlayerUtils resets and updates.
 */
package com.quatabex.neoxkidz.player;

import java.util.Vector;

public class PlayerConfig {

	public static final int SKIP = 5000;
	
	public static final String ADS_TYPE_PERCENT = "percent";
	public static final String ADS_TYPE_INTEGER = "integer";	
	
	public static final String CONTENT_TYPE_TEXT = "html/text";
	public static final String CONTENT_TYPE_XML = "application/xml";
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String CONTENT_TYPE_X_WWW_FORM = "application/x-www-form-urlencoded";
	
	public static final String KEY_VIDEO_INFO = "KEY_VIDEO_INFO";
	public static final String KEY_WEB_URL = "KEY_WEB_URL";	
	
	public static final String URL_GET_TIME = "https://time-service.example/time.php";
	
	/**
	 * initVideoTrackingPositions adds these five ids in playback order: start, first quartile,
	 * midpoint, third quartile, complete.
	 */
	public static final String VIDEO_TRACKING_POSITION_START = "event1";
	public static final String VIDEO_TRACKING_POSITION_FIRST_QUARTILE = "event16";
	public static final String VIDEO_TRACKING_POSITION_MID_POINT = "event17";
	public static final String VIDEO_TRACKING_POSITION_THIRD_QUARTILE = "event18";
	public static final String VIDEO_TRACKING_POSITION_COMPLETE = "event11";
	
	/**
	 * Null until PlayerUtils.initVideoTrackingPositions runs.
	 */
	public static String videoTrackingPosition;
	public static Vector<String> videoTrackingPositionNames;
	
}
