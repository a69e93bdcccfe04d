package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class NonLinear {
    @XStreamAsAttribute
    @XStreamAlias("width")
    private int width;
    @XStreamAsAttribute
    @XStreamAlias("height")
    private int height;
    @XStreamAlias("StaticResource")
    private StaticResource staticResource;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public StaticResource getStaticResource() {
        return staticResource;
    }
}
