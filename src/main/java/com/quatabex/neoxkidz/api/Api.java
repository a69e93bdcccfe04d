/*
 * Declares the Retrofit calls against URL_BASE: the menu, a section by id and an episode by id,
 * each delivered asynchronously through a callback.
 */
package com.quatabex.neoxkidz.api;

import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.MainMenuSelecter;
import com.quatabex.neoxkidz.model.Section;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface Api {

	@GET("/menu/menu.json")
	void getMenu(Callback<MainMenuSelecter> cb);

	@GET("/section/{s}.json")
	void getSection(@Path("s") String id, Callback<Section> cb);
	
	@GET("/episode/{ep}.json")
	void getEpisode(@Path("ep") String id, Callback<Episode> cb);
}
