/*
 * XStream mapping of a wrapper ad. VASTAdTagURI is read as one string, every "Impression" and
 * "Error" child is gathered into an implicit list with no enclosing element, and Creatives and
 * Extensions map to their own model objects. There are no setters; XStream fills the private
 * fields by reflection.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * A wrapper points at the next VAST document through VASTAdTagURI.
 */
public class Wrapper {

    @XStreamAlias("VASTAdTagURI")
    private String vastAdTagURI;
    @XStreamAlias("Impression")
    @XStreamImplicit
    private ArrayList<Impression> impressions;
    /**
     * Error resolves to com.quatabex.vast.model.Error, because a class in the same package takes
     * precedence over java.lang.Error.
     */
    @XStreamAlias("Error")
    @XStreamImplicit
    private ArrayList<Error> errors;
    @XStreamAlias("Creatives")
    private Creatives creatives;
    @XStreamAlias("Extensions")
    private Extensions extensions;

    public String getVastAdTagURI() {
        return vastAdTagURI;
    }

    public ArrayList<Impression> getImpressions() {
        return impressions;
    }

    public ArrayList<Error> getErrors() {
        return errors;
    }

    public Creatives getCreatives() {
        return creatives;
    }

    public Extensions getExtensions() {
        return extensions;
    }
}
