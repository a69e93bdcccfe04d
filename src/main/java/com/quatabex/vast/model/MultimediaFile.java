/*
 * Holds one url read from a child element named url.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class MultimediaFile {

    @XStreamAlias("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
