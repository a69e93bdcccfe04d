/*
 * Section record with plain getters. The id is what detail and home screens are launched with, and
 * the cssClass decides whether its tile is hidden.
 */
package com.quatabex.neoxkidz.model;

import java.util.List;

/**
 * A section: a directory of promotions, or a list of episodes or audios.
 */
public class Section {

	private String id;
	private String name;
	private String description;
	private String cssClass;
	private String image;
	private boolean isNew;
	/**
	 * HomeKidzActivity reads promotions first, then moreEpisodes, then moreAudios, and uses only
	 * the first list that is non-null.
	 */
	private List<Promotion> promotions;
	private List<Episode> moreEpisodes;
	private List<Audio> moreAudios;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCssClass() {
		return cssClass;
	}

	public String getImage() {
		return image;
	}

	public boolean isNew() {
		return isNew;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public List<Episode> getMoreEpisodes() {
		return moreEpisodes;
	}

	public List<Audio> getMoreAudios() {
		return moreAudios;
	}
}
