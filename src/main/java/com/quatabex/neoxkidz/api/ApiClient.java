/*
 * Wraps two Retrofit services behind one lazily created shared instance: one for menu, section and
 * episode data on URL_BASE, and one for the color-class list on the static host. The menu and the
 * color list are kept in fields after their first successful fetch and handed back directly
 * afterward, while section and episode requests go to the network every time. isInitialDataLoaded
 * reports true once both cached values exist.
 */
package com.quatabex.neoxkidz.api;

import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.MainMenuSelecter;
import com.quatabex.neoxkidz.model.Section;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiClient {

	public boolean isInitialDataLoaded() {
		return mainMenuSelecter != null && colorList != null;
	}


	public ColorList getColorList() {
		return colorList;
	}

	private static ApiClient instance;
    private Api api;
    private ColorsApi colorsApi;
	private MainMenuSelecter mainMenuSelecter;
	private ColorList colorList;

	private ApiClient(){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(I3Config.URL_BASE)
                .build();
        api = restAdapter.create(Api.class);
        RestAdapter staticAdapter = new RestAdapter.Builder()
        	.setEndpoint("http://static.kidsvideo.example")
        	.build();
        colorsApi = staticAdapter.create(ColorsApi.class);
    }

	public MainMenuSelecter getMainMenuSelecter() {
		return mainMenuSelecter;
	}

	public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * On a cache hit the callback runs at once, before this method returns, with a null Response,
     * so callers must not read the response. Failures are not cached, so a later call retries the
     * network.
     */
    public void getMainManu(final Callback<MainMenuSelecter> callback) {
    	if (mainMenuSelecter != null) {
    		callback.success(mainMenuSelecter, null);
    		return;
    	}

    	api.getMenu(new Callback<MainMenuSelecter>() {
			@Override
			public void success(MainMenuSelecter t, Response response) {
				mainMenuSelecter = t;
				callback.success(t, response);
			}

			@Override
			public void failure(RetrofitError error) {
				callback.failure(error);
			}
		});
    }

    public void getSection(String id, Callback<Section> callback) {
    	api.getSection(id, callback);
    }

    public void getEpisode(String id, Callback<Episode> callback) {
    	api.getEpisode(id, callback);
    }
    
    public void getColors(final Callback<ColorList> callback) {
    	if (colorList != null) {
    		callback.success(colorList, null);
    		return;
    	}
    	// Same caching as getMainManu: only a successful result is stored, and a cache hit answers
    	// synchronously with a null Response.
    	colorsApi.getColors(new Callback<ColorList>() {

			@Override
			public void success(ColorList t, Response response) {
				colorList = t;
				callback.success(t, response);
			}

			@Override
			public void failure(RetrofitError error) {
				callback.failure(error);
			}
		});
    }
}
