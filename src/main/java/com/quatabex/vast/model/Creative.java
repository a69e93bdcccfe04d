package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A linear creative (video) or a non-linear one (overlay image); the other stays null.
 */
public class Creative {

    @XStreamAlias("Linear")
    private Linear linear;
    @XStreamAlias("NonLinearAds")
    private NonLinearAds nonLinearAds;

    public Linear getLinear() {
        return linear;
    }

    public NonLinearAds getNonLinearAds() {
        return nonLinearAds;
    }
}
