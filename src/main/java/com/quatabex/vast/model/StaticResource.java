/*
 * Maps an element that carries creativeType as an attribute and its URL as the element's text.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * ToAttributedValueConverter puts the element's text into the field named in strings, url here.
 * Every other field must then be an attribute.
 */
@XStreamConverter(value = ToAttributedValueConverter.class,
        strings = {"url"})
public class StaticResource {
    @XStreamAsAttribute
    @XStreamAlias("creativeType")
    private String creativeType;
    private String url;

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
