/*
 * Root object for a "dataViewer" XML document, holding episode numbers, the content URLs and the
 * media description.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("dataViewer")
public class ContentData {

    /**
     * These fields have no alias, so XStream matches elements named exactly as the fields; as
     * Integer they stay null when absent.
     */
    private Integer numeroCapitulo;
    private Integer numeroTemporada;
    /**
     * The "url" element is unmarshalled into a UrlContent object.
     */
    @XStreamAlias("url")
    private UrlContent urlContent;
    @XStreamAlias("multimedias")
    private Multimedias multimedias;

    public Integer getNumeroCapitulo() {
        return numeroCapitulo;
    }

    public void setNumeroCapitulo(Integer numeroCapitulo) {
        this.numeroCapitulo = numeroCapitulo;
    }

    public Integer getNumeroTemporada() {
        return numeroTemporada;
    }

    public void setNumeroTemporada(Integer numeroTemporada) {
        this.numeroTemporada = numeroTemporada;
    }

    public UrlContent getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(UrlContent urlContent) {
        this.urlContent = urlContent;
    }

    public Multimedias getMultimedias() {
        return multimedias;
    }

    public void setMultimedias(Multimedias multimedias) {
        this.multimedias = multimedias;
    }
}
