package com.quatabex.neoxkidz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;

import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.MainMenuSelecter;
import com.quatabex.neoxkidz.player.services.VastPixelService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubs.StubServer;

/**
 * Starts the stand-in server once and waits for what the app does on its other threads.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startStandIns() {
        try {
            StubServer.start(80);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs the main looper, moving the clock on as real time passes (so that delayed messages of
     * the other loopers fire too), until the condition holds; fails after 15 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens a home screen and waits for the cards of its section.
     */
    public static <T extends HomeKidzActivity> T openHome(Class<T> type, Intent intent, int cards) {
        T home = Robolectric.buildActivity(type, intent).setup().get();
        GridLayout grid = home.findViewById(R.id.gridLayout);
        waitFor(() -> grid.getChildCount() == cards);
        return home;
    }

    public static View cardOf(Activity screen, int index) {
        return ((GridLayout) screen.findViewById(R.id.gridLayout)).getChildAt(index);
    }

    /**
     * The VastPixelService intents started since the last call, each as "TYPE URL".
     */
    public static List<String> startedPixels() {
        List<String> pixels = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(VastPixelService.class.getName(), intent.getComponent().getClassName());
            pixels.add(intent.getStringExtra("EXTRA_VAST_PIXEL_TYPE") + " " + intent.getStringExtra("EXTRA_VAST_PIXEL_URL"));
        }
        return pixels;
    }

    /**
     * Loads the colour list and the menu, as the splash does before home can show.
     */
    public static void loadInitialData() {
        startStandIns();
        ApiClient client = ApiClient.getInstance();
        client.getColors(new Callback<ColorList>() {
            public void success(ColorList t, Response response) { }
            public void failure(RetrofitError error) { throw error; }
        });
        client.getMainManu(new Callback<MainMenuSelecter>() {
            public void success(MainMenuSelecter t, Response response) { }
            public void failure(RetrofitError error) { throw error; }
        });
        waitFor(client::isInitialDataLoaded);
    }
}
