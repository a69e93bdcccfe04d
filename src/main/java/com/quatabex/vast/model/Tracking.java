package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * The event name is an attribute and the pixel URL the element's text.
 */
@XStreamConverter(value = ToAttributedValueConverter.class,
        strings = {"url"})
public class Tracking {
    @XStreamAsAttribute
    @XStreamAlias("event")
    private String event;
    private String url;

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }
}
