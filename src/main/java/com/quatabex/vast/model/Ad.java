/*
 * XStream mapping of a VAST Ad element. A child that is absent from the XML leaves its field null.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * An ad holds either an InLine or a Wrapper.
 */
public class Ad {
    /**
     * Read from the id attribute of the Ad element, not from a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("id")
    private String id;
    @XStreamAlias("InLine")
    private InLine inLine;
    @XStreamAlias("Wrapper")
    private Wrapper wrapper;

    public String getId() {
        return id;
    }

    public InLine getInLine() {
        return inLine;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }
}
