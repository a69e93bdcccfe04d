/*
 * Maps the MediaFiles element; each MediaFile child is collected straight into the list through
 * the implicit mapping.
 */
package com.quatabex.vast.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class MediaFiles {

    @XStreamAlias("MediaFile")
    @XStreamImplicit
    private ArrayList<MediaFile> mediaFiles;

    public ArrayList<MediaFile> getMediaFiles() {
        return mediaFiles;
    }
}
