package com.quatabex.vast;

import com.quatabex.vast.model.enumerator.ModelEnum;
import com.thoughtworks.xstream.XStream;

/**
 * An XStream set up with the classes of a ModelEnum, allowed to build them, that skips the XML
 * elements those classes do not map.
 */
public class XStreamIgnoreElements extends XStream {

    public XStreamIgnoreElements(ModelEnum modelEnum) {
        super();
        processAnnotations(modelEnum.getModels());
        allowTypes(modelEnum.getModels());
        ignoreUnknownElements();
    }
}
