/*
 * Serializable state for one ad slot: how many times it should launch, how many times it has
 * launched, a start and skip value, and a completion flag. Getters and setters do no checks, so
 * callers keep the counters and the flag consistent with each other.
 */
package com.quatabex.neoxkidz.player.model.ads;

import java.io.Serializable;

public class AdsItem implements Serializable {

	private static final long serialVersionUID = 6094551291617632699L;

	private int timesToLaunch;
	private int timesLaunched;
	private int start;
	private int skip;
	private boolean launchCompleted;
	
	
	public int getTimesToLaunch() {
		return timesToLaunch;
	}
	public void setTimesToLaunch(int timesToLaunch) {
		this.timesToLaunch = timesToLaunch;
	}
	public int getTimesLaunched() {
		return timesLaunched;
	}
	public void setTimesLaunched(int timesLaunched) {
		this.timesLaunched = timesLaunched;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getSkip() {
		return skip;
	}
	public void setSkip(int skip) {
		this.skip = skip;
	}
	public boolean isLaunchCompleted() {
		return launchCompleted;
	}
	public void setLaunchCompleted(boolean launchCompleted) {
		this.launchCompleted = launchCompleted;
	}
}
