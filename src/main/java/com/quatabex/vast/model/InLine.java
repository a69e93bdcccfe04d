/*
 * Content of an inline VAST ad: impression and error pixel lists plus the creatives.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class InLine {

    /**
     * Impression elements repeat directly under InLine with no wrapper; each one becomes a list
     * entry.
     */
    @XStreamAlias("Impression")
    @XStreamImplicit
    private ArrayList<Impression> impressions;
    /**
     * Same implicit rule for repeated Error elements.
     */
    @XStreamAlias("Error")
    @XStreamImplicit
    private ArrayList<Error> errors;
    /**
     * A single nested element, unlike the two lists above.
     */
    @XStreamAlias("Creatives")
    private Creatives creatives;

    public ArrayList<Impression> getImpressions() {
        return impressions;
    }

    public ArrayList<Error> getErrors() {
        return errors;
    }

    public Creatives getCreatives() {
        return creatives;
    }
}
