/*
 * Immutable subtitle line, built once from parsed times and text and serializable so it can be
 * passed along.
 */
package com.quatabex.neoxkidz.player.model.srt;

import java.io.Serializable;

/**
 * One subtitle: shown from startTime (inclusive) to endTime (exclusive), in milliseconds.
 */
public class SrtLine implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Example: startTime 1000 and endTime 3500 show the text from 1.0 s until just before 3.5 s.
	 */
	private final int startTime;
	private final int endTime;
	private final String lineString;

	public SrtLine(int startTime, int endTime, String lineString) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.lineString = lineString;
	}

	public int getStartTime() {
		return startTime;
	}
	public int getEndTime() {
		return endTime;
	}
	public String getLineString() {
		return lineString;
	}
}
