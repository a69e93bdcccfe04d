/*
 * Maps the Extensions element; each Extension child is collected straight into the list through
 * the implicit mapping.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class Extensions {

    @XStreamAlias("Extension")
    @XStreamImplicit
    private ArrayList<Extension> extensions;

    public ArrayList<Extension> getExtensions() {
        return extensions;
    }
}
