package com.quatabex.neoxkidz.model;

/**
 * Holds one of section, episode or audio; the other two are null.
 */
public class Promotion {

	private Section section;
	private Episode episode;
	private Audio audio;

	public Section getSection() {
		return section;
	}

	public Episode getEpisode() {
		return episode;
	}

	public Audio getAudio() {
		return audio;
	}
}
