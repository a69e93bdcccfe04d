/*
 * A linear (video) creative. Its media files, tracking events and clicks are nested elements
 * mapped by alias, and any element that is missing leaves its field null.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Linear {

    @XStreamAlias("MediaFiles")
    private MediaFiles mediaFiles;
    @XStreamAlias("TrackingEvents")
    private TrackingEvents trackingEvents;
    @XStreamAlias("VideoClicks")
    private VideoClicks videoClicks;

    public MediaFiles getMediaFiles() {
        return mediaFiles;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
