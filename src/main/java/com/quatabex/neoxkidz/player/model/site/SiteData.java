/*
 * Static table of known sites, looked up by id with a linear scan that returns null when no entry
 * matches.
 */
package com.quatabex.neoxkidz.player.model.site;

import android.graphics.Color;

import com.quatabex.neoxkidz.player.R;

public class SiteData {

	public static final Site[] sites = { 
		new Site(1, "kidz", R.drawable.site_logo, Color.WHITE )
	};
	

	public static Site getSiteById(int id) {
		for (Site site : sites) {
			if (site.getId() == id) {
				return site;
			}
		}
		return null;
	}
}
