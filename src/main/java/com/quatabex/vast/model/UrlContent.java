/*
 * Holds content URLs read from child elements. The aliases give the element names, which differ
 * from the field names, so look up a field's alias before assuming its source.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class UrlContent {
    /**
     * Despite the field name, this is read from the "urlImg" element.
     */
    @XStreamAlias("urlImg")
    private String urlMainDomain;
    /**
     * The Flv, Mp4 and plain HTTP video URLs each come from their own element.
     */
    @XStreamAlias("urlVideoFlv")
    private String urlFlvVideo;
    @XStreamAlias("urlVideoMp4")
    private String urlMp4Video;
    @XStreamAlias("urlHttpVideo")
    private String urlHttpVideo;
    @XStreamAlias("urlSmil")
    private String urlSmil;

    public String getUrlMainDomain() {
        return urlMainDomain;
    }

    public void setUrlMainDomain(String urlMainDomain) {
        this.urlMainDomain = urlMainDomain;
    }

    public String getUrlFlvVideo() {
        return urlFlvVideo;
    }

    public void setUrlFlvVideo(String urlFlvVideo) {
        this.urlFlvVideo = urlFlvVideo;
    }

    public String getUrlMp4Video() {
        return urlMp4Video;
    }

    public void setUrlMp4Video(String urlMp4Video) {
        this.urlMp4Video = urlMp4Video;
    }

    public String getUrlHttpVideo() {
        return urlHttpVideo;
    }

    public void setUrlHttpVideo(String urlHttpVideo) {
        this.urlHttpVideo = urlHttpVideo;
    }

    public String getUrlSmil() {
        return urlSmil;
    }

    public void setUrlSmil(String urlSmil) {
        this.urlSmil = urlSmil;
    }
}
