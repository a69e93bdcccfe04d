/*
 * Maps the Creatives element; each Creative child is collected straight into the list by the
 * implicit mapping.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class Creatives {

    @XStreamAlias("Creative")
    @XStreamImplicit
    private ArrayList<Creative> creatives;

    public ArrayList<Creative> getCreatives() {
        return creatives;
    }
}
