/*
 * Serializable holder for one playable video: a site id and title set at construction, a page id
 * that starts at a fixed default, a duration, two video URLs, subtitle and ads state, and the
 * related Video model. All other fields start null or zero and are filled only through setters, so
 * readers must expect nulls until a caller sets them.
 */
package com.quatabex.neoxkidz.player.model;

import com.quatabex.neoxkidz.model.Video;
import com.quatabex.neoxkidz.player.model.ads.AdsObject;
import com.quatabex.neoxkidz.player.model.srt.SrtObject;

import java.io.Serializable;

public class VideoInfo implements Serializable {
	/**
	 * Java serialization requires every non-null referenced object to be serializable when an
	 * instance is written, including the subtitle, ads and video fields.
	 */
	private static final long serialVersionUID = 2827878823817073420L;
	private int idSite;
	/**
	 * Holds this default until setPageId replaces it; the constructor never touches it.
	 */
	private String pageId = "514691";
	private int duration;
	private String videoTitle;
	private String urlVideoVo;
	private String urlVideoEs;
	private SrtObject srtObject;
	private AdsObject adsObject;
	private Video video;

	/**
	 * Sets only the site id and title; the URLs, subtitles, ads and video stay null and duration
	 * stays zero.
	 */
	public VideoInfo(int idSite, String videoTitle) {
		super();

		this.idSite = idSite;
		this.videoTitle = videoTitle;
	}

	public int getIdSite() {
		return idSite;
	}

	public void setIdSite(int idSite) {
		this.idSite = idSite;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getUrlVideoVo() {
		return urlVideoVo;
	}

	public void setUrlVideoVo(String urlVideoVo) {
		this.urlVideoVo = urlVideoVo;
	}

	public String getUrlVideoEs() {
		return urlVideoEs;
	}

	public void setUrlVideoEs(String urlVideoEs) {
		this.urlVideoEs = urlVideoEs;
	}

	public SrtObject getSrtObject() {
		return srtObject;
	}

	public void setSrtObject(SrtObject srtObject) {
		this.srtObject = srtObject;
	}

	public AdsObject getAdsObject() {
		return adsObject;
	}

	public void setAdsObject(AdsObject adsObject) {
		this.adsObject = adsObject;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public Video getVideo() {
		return video;
	}
}
