/*
 * Downloads an SRT subtitle file and turns it into an SrtObject holding timed lines in
 * milliseconds. parse reads one block at a time: an index line, a time line split on "-->", then
 * text lines up to a blank line, which are joined with HTML line breaks. parseTime converts each
 * HH:MM:SS,mmm stamp. Any error stops parsing, and the object is returned with the lines added so
 * far.
 */
package com.quatabex.neoxkidz.player;

import android.util.Log;

import com.quatabex.neoxkidz.player.model.srt.SrtLine;
import com.quatabex.neoxkidz.player.model.srt.SrtObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

public class SrtParser {
	
	public static final String HTML_LINE_BREAK = "<br />";
	public static final String CHARSET = "UTF-8";
	
	private static final String TAG = "SrtParser";
	
	public static SrtObject parse(String strUrl){
		SrtObject srtObject = new SrtObject();
		
		// Playback starts from the first subtitle.
		srtObject.setCurrentIndexSubs(0);
		
		List<SrtLine> subs = new ArrayList<SrtLine>();
		srtObject.setSubs(subs);
		
		Log.i(TAG,"str file="+strUrl);
		
		int startTime;
		int endTime;
		String timeString;
	   
		// A null stream from a failed request makes the reader throw, which the catch turns into
		// an empty subtitle list.
		try (InputStream stream = PlayerUtils.generateRequest(strUrl)) {
			
			LineNumberReader r = new LineNumberReader(new InputStreamReader(stream, CHARSET));
			// This read consumes the cue index, which is discarded; the next line must be the time
			// range.
			while (r.readLine() != null) {
				timeString = r.readLine();
				StringBuilder lineString = new StringBuilder();
				String s;
				// Every text line gets a trailing break, so "Hi" and "there" become "Hi<br
				// />there<br />".
				while (((s = r.readLine()) != null) && (!s.trim().equals(""))) {
					lineString.append(s);
					lineString.append(HTML_LINE_BREAK);
				}
				// Example: "00:00:01,500 --> 00:00:04,000" gives a start of 1500 and an end of
				// 4000.
				startTime = parseTime(timeString.split("-->")[0]);
				endTime = parseTime(timeString.split("-->")[1]);
				subs.add(new SrtLine(startTime, endTime, lineString.toString()));
			}
			
			Log.i(TAG,"added "+subs.size()+" lines");
			
		} catch (Exception e) {
			Log.e(TAG, "Error parsing str file", e);
		}
		
		return srtObject;
	}	
	
	private static int parseTime(String in) {
		int hours = Integer.parseInt(in.split(":")[0].trim());
		int minutes = Integer.parseInt(in.split(":")[1].trim());
		int seconds = Integer.parseInt(in.split(":")[2].split(",")[0].trim());
		int millies = Integer.parseInt(in.split(":")[2].split(",")[1].trim());

		int time = 0;

		// Example: "01:02:03,004" gives 3600000 + 120000 + 3000 + 4 = 3723004 ms.
		time += hours * 60 * 60 * 1000;
		time += minutes * 60 * 1000;
		time += seconds * 1000;
		time += millies;

		return time;
	}	
	

}
