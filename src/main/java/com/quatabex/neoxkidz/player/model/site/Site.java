/*
 * Immutable site record of id, name, logo and colour; only the id has a getter.
 */
package com.quatabex.neoxkidz.player.model.site;

public class Site {

	private final int id;
	private final String name;
	private final int logo;
	private final int color;

	public Site(int id, String name, int logo, int color) {
		this.id = id;
		this.name = name;
		this.logo = logo;
		this.color = color;
	}

	public int getId() {
		return id;
	}
}
