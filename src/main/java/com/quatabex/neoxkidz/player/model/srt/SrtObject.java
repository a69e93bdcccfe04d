/*
 * Serializable subtitle state: a list of subtitle lines plus a current index into it. The index is
 * not checked against the list's size, and the list stays null until setSubs is called.
 */
package com.quatabex.neoxkidz.player.model.srt;

import java.io.Serializable;
import java.util.List;

public class SrtObject implements Serializable {

	private static final long serialVersionUID = 5065085010063840165L;

	private int currentIndexSubs;
	private List<SrtLine> subs;
	
	public int getCurrentIndexSubs() {
		return currentIndexSubs;
	}
	public void setCurrentIndexSubs(int currentIndexSubs) {
		this.currentIndexSubs = currentIndexSubs;
	}
	public List<SrtLine> getSubs() {
		return subs;
	}
	public void setSubs(List<SrtLine> subs) {
		this.subs = subs;
	}
}
