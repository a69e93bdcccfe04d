/*
 * Gathers the model classes under one constant, MODELS_VAST. The varargs constructor stores them,
 * and getModels() returns them as a single array, so a caller gets the whole set of 28 classes in
 * one call.
 */
package com.quatabex.vast.model.enumerator;

import com.quatabex.vast.model.Ad;
import com.quatabex.vast.model.Canal;
import com.quatabex.vast.model.Canales;
import com.quatabex.vast.model.ClickTracking;
import com.quatabex.vast.model.ContentData;
import com.quatabex.vast.model.Creative;
import com.quatabex.vast.model.Creatives;
import com.quatabex.vast.model.Error;
import com.quatabex.vast.model.Extension;
import com.quatabex.vast.model.Extensions;
import com.quatabex.vast.model.Impression;
import com.quatabex.vast.model.InLine;
import com.quatabex.vast.model.Linear;
import com.quatabex.vast.model.MediaFile;
import com.quatabex.vast.model.MediaFiles;
import com.quatabex.vast.model.Multimedia;
import com.quatabex.vast.model.MultimediaFile;
import com.quatabex.vast.model.Multimedias;
import com.quatabex.vast.model.NonLinear;
import com.quatabex.vast.model.NonLinearAds;
import com.quatabex.vast.model.Relacionados;
import com.quatabex.vast.model.StaticResource;
import com.quatabex.vast.model.Tracking;
import com.quatabex.vast.model.TrackingEvents;
import com.quatabex.vast.model.UrlContent;
import com.quatabex.vast.model.Vast;
import com.quatabex.vast.model.VideoClicks;
import com.quatabex.vast.model.Wrapper;

/**
 * The model classes an XStreamIgnoreElements is set up with.
 */
public enum ModelEnum {

    /**
     * The classes reached from Wrapper, TrackingEvents and Relacionados all appear here as well:
     * Impression, Error, Creatives, Extensions, Tracking and Multimedia. The root Vast class comes
     * first.
     */
    MODELS_VAST(Vast.class, Ad.class, InLine.class, Wrapper.class, Creatives.class, Creative.class,
            Linear.class, MediaFiles.class, MediaFile.class, TrackingEvents.class, Tracking.class,
            VideoClicks.class, ClickTracking.class, NonLinearAds.class, NonLinear.class,
            StaticResource.class, Impression.class, Error.class, Extensions.class, Extension.class,
            Canales.class, Canal.class, ContentData.class, UrlContent.class, Multimedias.class,
            Multimedia.class, MultimediaFile.class, Relacionados.class);

    /**
     * The array is not copied on the way in or out. The constructor keeps the varargs array as
     * given, and getModels returns that same array, so writing into the result changes the
     * constant for every user.
     */
    private final Class<?>[] models;

    ModelEnum(Class<?>... models) {
        this.models = models;
    }

    public Class<?>[] getModels() {
        return models;
    }
}
