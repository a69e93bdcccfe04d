/*
 * Checks ApiClient.getEpisode against StubServer. A known token comes back through success with
 * its fields filled, and an unknown one comes back through failure carrying a 404 response. The
 * callbacks run later, so waitFor drives the main looper until each result lands.
 */
package com.quatabex.neoxkidz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.model.Episode;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void getEpisodeReadsAnEpisodeOrFails() {
        AppTestSupport.startStandIns();
        // The callbacks only store their result, and the assertions read it after waitFor returns.
        // This lets one callback object serve both requests.
        AtomicReference<Episode> episode = new AtomicReference<>();
        AtomicReference<RetrofitError> error = new AtomicReference<>();
        Callback<Episode> callback = new Callback<Episode>() {
            public void success(Episode t, Response response) { episode.set(t); }
            public void failure(RetrofitError e) { error.set(e); }
        };

        ApiClient.getInstance().getEpisode("ep1", callback);
        AppTestSupport.waitFor(() -> episode.get() != null);
        assertEquals("ep1", episode.get().getToken());
        assertEquals("Pocoyo", episode.get().getShowName());

        ApiClient.getInstance().getEpisode("missing", callback);
        AppTestSupport.waitFor(() -> error.get() != null);
        assertNotNull(error.get().getResponse());
        assertEquals(404, error.get().getResponse().getStatus());
    }
}
