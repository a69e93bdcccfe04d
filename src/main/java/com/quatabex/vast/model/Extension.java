package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The passback is the VAST URL to ask when the wrapped ad brings nothing to show.
 */
public class Extension {

    @XStreamAlias("Passback")
    private String passback;

    public String getPassback() {
        return passback;
    }
}
