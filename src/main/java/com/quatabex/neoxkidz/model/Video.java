/*
 * Wraps a nested result that holds the MP4 and 3GPP video URLs, reached through getResultObject.
 */
package com.quatabex.neoxkidz.model;

import java.io.Serializable;

/**
 * The video-values document. It travels inside VideoInfo, so it is serializable.
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;

	private ResultObject resultObject;

	public ResultObject getResultObject() {
		return resultObject;
	}

	/**
	 * This class must also be Serializable, because it is a field of Video; otherwise serializing
	 * a Video fails.
	 */
	public static class ResultObject implements Serializable {

		private static final long serialVersionUID = 1L;

		private String videoMp4;
		private String video3gpp;

		public String getVideoMp4() {
			return videoMp4;
		}

		public String getVideo3gpp() {
			return video3gpp;
		}
	}
}
