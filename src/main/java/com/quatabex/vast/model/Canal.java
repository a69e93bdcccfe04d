package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A channel; xmlContent is the URL of its own content XML.
 */
public class Canal {

    @XStreamAlias("xmlContent")
    private String xmlContent;

    public String getXmlContent() {
        return xmlContent;
    }
}
