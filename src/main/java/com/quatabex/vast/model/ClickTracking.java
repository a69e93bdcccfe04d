package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * The element's text body is the pixel URL.
 */
@XStreamConverter(value = ToAttributedValueConverter.class,
        strings = {"url"})
public class ClickTracking {
    private String url;

    public String getUrl() {
        return url;
    }
}
