package com.quatabex.neoxkidz.model;

import java.util.List;

/**
 * The colour document: one definition per css class.
 */
public class ColorList {

	private List<CssDefinition> definitions;

	/**
	 * Returns the definition whose class name equals cssClass, or null when there is none.
	 */
	public CssDefinition getCssDefinition(String cssClass) {
		if (definitions != null) {
			for (CssDefinition definition : definitions) {
				if (definition.getName().equals(cssClass)) {
					return definition;
				}
			}
		}
		return null;
	}
}
