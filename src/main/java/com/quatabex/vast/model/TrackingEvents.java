/*
 * Maps a TrackingEvents element for XStream, gathering each repeated "Tracking" child directly
 * into trackings as an implicit list.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class TrackingEvents {

    @XStreamAlias("Tracking")
    @XStreamImplicit
    private ArrayList<Tracking> trackings;

    public ArrayList<Tracking> getTrackings() {
        return trackings;
    }
}
