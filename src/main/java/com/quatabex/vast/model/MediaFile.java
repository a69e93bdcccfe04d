/*
 * One VAST media file: ToAttributedValueConverter puts the element's text into url and reads the
 * rest as attributes.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * The bitrate is an attribute and the media URL the element's text.
 */
@XStreamConverter(value = ToAttributedValueConverter.class,
        strings = {"url"})
public class MediaFile {
    // A missing bitrate attribute leaves the int default of 0.
    @XStreamAsAttribute
    @XStreamAlias("bitrate")
    private int bitrate;
    // Has no alias because the converter's "url" entry maps the element's text body into this
    // field.
    private String url;

    public int getBitrate() {
        return bitrate;
    }

    public String getUrl() {
        return url;
    }

    // Lets callers replace the URL after parsing.
    public void setUrl(String url) {
        this.url = url;
    }
}
