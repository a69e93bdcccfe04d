package com.quatabex.neoxkidz.model;

/**
 * A main menu row. The id is the section the row opens.
 */
public class MainMenuItem {

	private String id;
	private String name;
	private String cssClass;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCssClass() {
		return cssClass;
	}
}
