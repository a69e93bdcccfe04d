/*
 * Drives GamesActivity through its lifecycle and probes the pages it serves on loopback port 8080
 * with plain HttpURLConnection requests. The page answers only while the activity is resumed.
 * After pause, a connection is refused; after resume, it answers again. A second test checks that
 * back first returns the WebView to the welcome page and finishes the activity only on the next
 * press.
 */
package com.quatabex.neoxkidz.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quatabex.neoxkidz.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    /**
     * This is the page the WebView loads on setup, and the one back returns to.
     */
    private static final String PAGE = "http://127.0.0.1:8080/phaser/index.html";

    private static HttpURLConnection get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Short timeouts keep a hung request from stalling the test. A refused connection still
        // fails at once with ConnectException.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        return connection;
    }

    @Test
    public void servesTheAssetsOnlyWhileResumed() throws IOException {
        ActivityController<GamesActivity> controller = Robolectric.buildActivity(GamesActivity.class).setup();
        WebView webView = controller.get().findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        HttpURLConnection page = get(PAGE);
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Juegos NeoxKidz</title>"));
        }
        // An unknown asset gets a 404 status rather than an exception.
        assertEquals(404, get("http://127.0.0.1:8080/phaser/missing.js").getResponseCode());

        controller.pause();
        try {
            get(PAGE).getResponseCode();
            fail("served while paused");
        } catch (ConnectException expected) {
        }

        controller.resume();
        assertEquals(200, get(PAGE).getResponseCode());
        // Runs the rest of the lifecycle so the activity does not stay resumed after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void backReturnsToTheWelcomePageFirst() {
        ActivityController<GamesActivity> controller = Robolectric.buildActivity(GamesActivity.class).setup();
        GamesActivity games = controller.get();
        WebView webView = games.findViewById(R.id.webview);
        // Loads a page other than the welcome one, so the first back has a page to return from.
        webView.loadUrl("http://127.0.0.1:8080/phaser/game.html");

        games.onBackPressed();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(!games.isFinishing());

        games.onBackPressed();
        assertTrue(games.isFinishing());
        controller.pause().stop().destroy();
    }
}
