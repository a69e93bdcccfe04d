/*
 * Fetches the color-class definitions list from clases.json on the static host.
 */
package com.quatabex.neoxkidz.api;

import com.quatabex.neoxkidz.model.ColorList;

import retrofit.Callback;
import retrofit.http.GET;

public interface ColorsApi {
	@GET("/json/clases.json")
	void getColors(Callback<ColorList> callback);
}
