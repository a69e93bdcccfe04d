/*
 * Maps repeated "multimedia" child elements for XStream; @XStreamImplicit puts each one straight
 * into multimedias, with no enclosing list element.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * The related multimedia items of a content.
 */
public class Relacionados {

    @XStreamAlias("multimedia")
    @XStreamImplicit
    private ArrayList<Multimedia> multimedias;

    public ArrayList<Multimedia> getMultimedias() {
        return multimedias;
    }
}
