/*
 * XStream bean for one media item. It maps Spanish-named child elements onto English-named fields,
 * so element names are set only by the aliases. The fields are plain strings except the two file
 * entries, which are nested MultimediaFile objects.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Multimedia {
    @XStreamAlias("nombre")
    private String name;
    @XStreamAlias("descripcion")
    private String description;
    @XStreamAlias("seccion")
    private String section;
    @XStreamAlias("info")
    private String info;
    /**
     * The Java name is spelled "clasification"; the element it reads is "clasificacion".
     */
    @XStreamAlias("clasificacion")
    private String clasification;
    @XStreamAlias("aspecto")
    private String aspect;
    @XStreamAlias("urlShared")
    private String urlShared;
    /**
     * The regular and "Maxi" files use separate elements but share the MultimediaFile type.
     */
    @XStreamAlias("archivoMultimedia")
    private MultimediaFile multimediaFile;
    @XStreamAlias("archivoMultimediaMaxi")
    private MultimediaFile multimediaFileMaxi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getClasification() {
        return clasification;
    }

    public void setClasification(String clasification) {
        this.clasification = clasification;
    }

    public String getAspect() {
        return aspect;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public String getUrlShared() {
        return urlShared;
    }

    public void setUrlShared(String urlShared) {
        this.urlShared = urlShared;
    }

    public MultimediaFile getMultimediaFile() {
        return multimediaFile;
    }

    public void setMultimediaFile(MultimediaFile multimediaFile) {
        this.multimediaFile = multimediaFile;
    }

    public MultimediaFile getMultimediaFileMaxi() {
        return multimediaFileMaxi;
    }

    public void setMultimediaFileMaxi(MultimediaFile multimediaFileMaxi) {
        this.multimediaFileMaxi = multimediaFileMaxi;
    }
}
