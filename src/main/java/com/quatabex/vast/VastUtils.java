/*
 * Static helpers for VAST ad playback: a routine that decides which progress-tracking event to
 * send for a playback position, plus two string helpers for ad markup and URLs. The tracking logic
 * keeps no state of its own. It reads and resets shared static fields in VastConfig: the ordered
 * list of position names and the last recorded position. checkVastTrackings is meant to be called
 * again and again as playback moves, and it builds the name list itself the first time it finds it
 * missing or empty.
 */
package com.quatabex.vast;

import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.net.URL;
import java.util.Vector;

public class VastUtils {
	
	private static final String TAG = "VastUtils";
	

	/**
	 * Clears the recorded position and rebuilds the five names in playback order, START to
	 * COMPLETE. checkVastTrackings finds names by index offsets, so this order must stay the same.
	 */
	public static void initVastTrackingPositions(){
		
		VastConfig.vastTrackingPosition = "";		
		
		VastConfig.vastTrackingPositionNames = new Vector<String>();
		VastConfig.vastTrackingPositionNames.add(VastConfig.VAST_TRACKING_POSITION_START);
		VastConfig.vastTrackingPositionNames.add(VastConfig.VAST_TRACKING_POSITION_FIRST_QUARTILE);
		VastConfig.vastTrackingPositionNames.add(VastConfig.VAST_TRACKING_POSITION_MID_POINT);
		VastConfig.vastTrackingPositionNames.add(VastConfig.VAST_TRACKING_POSITION_THIRD_QUARTILE);
		VastConfig.vastTrackingPositionNames.add(VastConfig.VAST_TRACKING_POSITION_COMPLETE);
	}
	
	/**
	 * Sends at most one event per call, from the first branch whose threshold has been reached and
	 * whose name lies at or after the recorded position. For example, with duration 100, position
	 * 30 and the recorded position at START, the first branch is skipped because START is in the
	 * full list. The second branch fires because 30 >= 25 and START is not in the sublist from
	 * index 1, so FIRST_QUARTILE is sent. No branch sends COMPLETE.
	 */
	public static void checkVastTrackings(int duration, int position, Context context){
        // A duration of zero or less sends nothing, which also keeps the thresholds from being
        // zero.
        if (duration > 0) {
            double durationAux = duration;

            // Thresholds use the same unit as position; a duration of 20000 gives 5000, 10000 and
            // 15000.
            double FIRST_QUARTILE = durationAux * 0.25;
            double MID_POINT = durationAux * 0.50;
            double THIRD_QUARTILE = durationAux * 0.75;

            if (VastConfig.vastTrackingPositionNames == null || VastConfig.vastTrackingPositionNames.size() == 0) {
            	initVastTrackingPositions();	
		    }
            
            int len = VastConfig.vastTrackingPositionNames.size();

            // subList(0, len) is the whole list, so START is chosen whenever the recorded position
            // is not any known name, such as the empty string set by initVastTrackingPositions.
            if ((position >= 0) && !(VastConfig.vastTrackingPositionNames.subList(0, len).contains(VastConfig.vastTrackingPosition))) {

                VastHandler.sendVastTracking(VastConfig.VAST_TRACKING_POSITION_START, context);
                
                Log.i("PREROLL", "duration=" + durationAux + " position=" + (double) position + " GlobalData.trackingPosition=" + VastConfig.vastTrackingPosition );
            } else if ((position >= FIRST_QUARTILE) && !(VastConfig.vastTrackingPositionNames.subList(1, len).contains(VastConfig.vastTrackingPosition))) {
                // Reached only when the recorded position is START, the one name missing from the
                // sublist starting at index 1.
                VastHandler.sendVastTracking(VastConfig.VAST_TRACKING_POSITION_FIRST_QUARTILE, context);
                
                
                Log.i("PREROLL", "duration=" + durationAux + " position=" + (double) position + " GlobalData.trackingPosition=" + VastConfig.vastTrackingPosition );
            } else if ((position >= MID_POINT) && !(VastConfig.vastTrackingPositionNames.subList(2, len).contains(VastConfig.vastTrackingPosition))) {
                // Reached when the recorded position is START or FIRST_QUARTILE and the midpoint
                // has been passed.
                VastHandler.sendVastTracking(VastConfig.VAST_TRACKING_POSITION_MID_POINT, context);
                Log.i("PREROLL", "duration=" + durationAux + " position=" + (double) position + " GlobalData.trackingPosition=" + VastConfig.vastTrackingPosition );
                
            } else if ((position >= THIRD_QUARTILE) && !(VastConfig.vastTrackingPositionNames.subList(3, len).contains(VastConfig.vastTrackingPosition))) {
                // Needs the recorded position to be before THIRD_QUARTILE in the list, and
                // position at or beyond three quarters of duration.
                VastHandler.sendVastTracking(VastConfig.VAST_TRACKING_POSITION_THIRD_QUARTILE, context);
                
                Log.i("PREROLL", "duration=" + durationAux + " position=" + (double) position + " GlobalData.trackingPosition=" + VastConfig.vastTrackingPosition );
            }
        }
    }
	
	/**
	 * Removes every carriage return, line feed, tab and space, including spaces inside the text. A
	 * null argument throws NullPointerException.
	 */
	public static String cleanString(String stringToClean) {
        return stringToClean.replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "").replaceAll(" ", "");
    }
	
	public static String getEncodedURL(String stringUrlToEnconde) {
        try {
            URL url = new URL(stringUrlToEnconde);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(),
                    url.getHost(), url.getPort(), url.getPath(),
                    url.getQuery(), url.getRef());

            stringUrlToEnconde = uri.toString();
        } catch (Exception ex) {
            Log.e(TAG, "Error enconding url");
        }
        return stringUrlToEnconde;
    }
	
}
