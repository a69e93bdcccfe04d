/*
 * Pairs one multimedia element with its "relacionados" element.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Multimedias {

    @XStreamAlias("multimedia")
    private Multimedia multimedia;
    @XStreamAlias("relacionados")
    private Relacionados relacionados;

    public Multimedia getMultimedia() {
        return multimedia;
    }

    public void setMultimedia(Multimedia multimedia) {
        this.multimedia = multimedia;
    }

    public Relacionados getRelacionados() {
        return relacionados;
    }

    public void setRelacionados(Relacionados relacionados) {
        this.relacionados = relacionados;
    }
}
