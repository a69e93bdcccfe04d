/*
 * Audio entry of a section's promotions or audio list; HomeKidzActivity uses its cssClass to
 * decide whether its tile is hidden.
 */
package com.quatabex.neoxkidz.model;

public class Audio {

	private String cssClass;
	private String image;
	private boolean isNew;
	private String showName;
	private String name;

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
}
