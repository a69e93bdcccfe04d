/*
 * Holds constants and process-wide mutable static state for VAST ad handling. The tracking
 * position strings are the VAST event names, and the EXTRA_ strings name pixel types and keys for
 * the pixel type, pixel URL and preroll URL. No field is initialized here, so the handler and
 * lists stay null until other code assigns them.
 */
package com.quatabex.vast;

import com.quatabex.vast.model.Vast;

import java.util.List;
import java.util.Vector;

public class VastConfig {
	public static String vastTrackingPosition;
	
	public static final String VAST_TRACKING_POSITION_START = "start";
	public static final String VAST_TRACKING_POSITION_FIRST_QUARTILE = "firstQuartile";
	public static final String VAST_TRACKING_POSITION_MID_POINT = "midpoint";
	public static final String VAST_TRACKING_POSITION_THIRD_QUARTILE = "thirdQuartile";
	public static final String VAST_TRACKING_POSITION_COMPLETE = "complete";
	public static final String VAST_TRACKING_POSITION_CREATIVE_VIEW = "creativeView";
	
	public static VastHandler vastHandler;

	public static Vector<String> vastTrackingPositionNames;
	public static final String EXTRA_VAST_PIXEL_TYPE_TRACKING = "TRACKING";
	public static final String EXTRA_VAST_PIXEL_TYPE_ERROR = "ERROR";
	public static final String EXTRA_VAST_PIXEL_TYPE_AUDIENCE = "AUDIENCE";
	public static final String EXTRA_VAST_PIXEL_TYPE_CLICK = "CLICK";
	public static final String EXTRA_VAST_PIXEL_TYPE_IMPRESSION = "IMPRESSION";
	public static final String EXTRA_VAST_PIXEL_TYPE = "EXTRA_VAST_PIXEL_TYPE";
	public static final String EXTRA_VAST_PIXEL_URL = "EXTRA_VAST_PIXEL_URL";
	public static final String EXTRA_VAST_PREROLL_URL = "EXTRA_VAST_PREROLL_URL";
	/**
	 * Static booleans start false until other code sets them.
	 */
	public static boolean preroll;
	
	public static List<Vast> vastList;
	public static boolean vasImpressionSent;
	

	
}
