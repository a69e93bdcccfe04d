package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Maps the root element "VAST".
 */
@XStreamAlias("VAST")
public class Vast {

    @XStreamAlias("Ad")
    private Ad ad;

    public Ad getAd() {
        return ad;
    }
}
