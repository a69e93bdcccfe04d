package com.quatabex.neoxkidz.model;

/**
 * A css class: its name, the icon number of its icon URLs and its colours.
 */
public class CssDefinition {

	private String name;
	private int id;
	private CssColors colors;

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public CssColors getColors() {
		return colors;
	}
}
