package com.quatabex.neoxkidz.player.model.ads;

import java.io.Serializable;
import java.util.List;

/**
 * The ad slots of a video; currentIndexAds is the next one to launch.
 */
public class AdsObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int currentIndexAds;
	private List<AdsItem> ads;

	public int getCurrentIndexAds() {
		return currentIndexAds;
	}
	public void setCurrentIndexAds(int currentIndexAds) {
		this.currentIndexAds = currentIndexAds;
	}
	public List<AdsItem> getAds() {
		return ads;
	}
	public void setAds(List<AdsItem> ads) {
		this.ads = ads;
	}
}
