/*
 * A non-linear (overlay) VAST ad: its size attributes, an image resource and click pixels.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class NonLinear {
    /**
     * Width and height are attributes; a missing one stays 0.
     */
    @XStreamAsAttribute
    @XStreamAlias("width")
    private int width;
    @XStreamAsAttribute
    @XStreamAlias("height")
    private int height;
    @XStreamAlias("StaticResource")
    private StaticResource staticResource;
    /**
     * Every NonLinearClickTracking element directly under NonLinear becomes a ClickTracking whose
     * text body is the pixel URL.
     */
    @XStreamImplicit(itemFieldName = "NonLinearClickTracking")
    private ArrayList<ClickTracking> clickTrackings;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }

    public ArrayList<ClickTracking> getClickTrackings() {
        return clickTrackings;
    }
}
