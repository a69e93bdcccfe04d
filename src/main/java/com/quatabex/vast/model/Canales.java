/*
 * XStream mapping for the channel list document, whose root element is named "canales".
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Maps the root element "canales": the channel list.
 */
@XStreamAlias("canales")
public class Canales {

    /**
     * Implicit: each canal element sitting directly under the root is added to this list, with no
     * wrapping element in between.
     */
    @XStreamAlias("canal")
    @XStreamImplicit
    private ArrayList<Canal> canales;

    public ArrayList<Canal> getCanales() {
        return canales;
    }
}
