/*
 * Episode entry of a section or promotion. HomeKidzActivity hides it by cssClass and, when it is
 * tapped, plays it using its token and name.
 */
package com.quatabex.neoxkidz.model;

/**
 * An episode. The token fills the video URL.
 */
public class Episode {

	private String cssClass;
	private String image;
	private boolean isNew;
	private String showName;
	private String name;
	private String token;

	public String getCssClass() {
		return cssClass;
	}

	public String getImage() {
		return image;
	}

	public boolean isNew() {
		return isNew;
	}

	public String getShowName() {
		return showName;
	}

	public String getName() {
		return name;
	}

	public String getToken() {
		return token;
	}
}
