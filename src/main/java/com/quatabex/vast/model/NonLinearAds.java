/*
 * Groups the NonLinear entries of a non-linear ad with their shared tracking events.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class NonLinearAds {

    /**
     * With XStreamImplicit, NonLinear elements appear directly under this element, with no
     * wrapping list element. The field has no initializer, so it can be null.
     */
    @XStreamAlias("NonLinear")
    @XStreamImplicit
    ArrayList<NonLinear> nonLinear;

    @XStreamAlias("TrackingEvents")
    private TrackingEvents trackingEvents;

    public ArrayList<NonLinear> getNonLinear() {
        return nonLinear;
    }

    public void setNonLinear(ArrayList<NonLinear> nonLinear) {
        this.nonLinear = nonLinear;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    public void setTrackingEvents(TrackingEvents trackingEvents) {
        this.trackingEvents = trackingEvents;
    }
}
