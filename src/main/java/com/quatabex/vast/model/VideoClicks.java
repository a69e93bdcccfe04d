/*
 * Holds the click targets of a video ad: one click-through URL, one custom-click value and any
 * number of click-tracking entries.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class VideoClicks {

    @XStreamAlias("ClickThrough")
    private String clickThrough;
    /**
     * Implicit collection, so repeated ClickTracking elements sit directly here. The list starts
     * empty when an instance is built with new.
     */
    @XStreamImplicit
    @XStreamAlias("ClickTracking")    
    private ArrayList<ClickTracking> clickTrackings = new ArrayList<ClickTracking>();
    @XStreamAlias("CustomClick")
    private String customClick;

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public ArrayList<ClickTracking> getClickTrackings() {
        return clickTrackings;
    }

    public void setClickTrackings(ArrayList<ClickTracking> clickTrackings) {
        this.clickTrackings = clickTrackings;
    }

    public String getCustomClick() {
        return customClick;
    }

    public void setCustomClick(String customClick) {
        this.customClick = customClick;
    }


}
