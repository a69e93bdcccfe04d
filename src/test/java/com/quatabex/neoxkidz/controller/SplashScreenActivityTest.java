/*
 * Covers the splash screen in three cases: a successful load followed by taps on the splash image
 * and the close button, a tablet configuration, and a failed load. In the failure case,
 * ApiClient's static singleton is cleared by reflection and the server is stopped, so the next
 * getInstance builds a fresh client that cannot load.
 */
package com.quatabex.neoxkidz.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.model.ColorList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void loadsColoursAndMenuThenOpensStoreAndHome() {
        AppTestSupport.startStandIns();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ApiClient.getInstance().isInitialDataLoaded());

        ColorList colors = ApiClient.getInstance().getColorList();
        assertEquals(Color.parseColor("#1E88E5"), colors.getCssDefinition("neoxkidz-series").getColors().getGeneralAsInt());
        assertEquals(2, colors.getCssDefinition("neoxkidz-series").getId());
        // Lookup is by exact class name, so a near miss yields null.
        assertNull(colors.getCssDefinition("neoxkidz-serie"));
        assertEquals(6, ApiClient.getInstance().getMainMenuSelecter().getKidzMenu().size());
        // Loading alone does not close the splash.
        assertFalse(splash.isFinishing());

        // The splash image starts a VIEW intent to the store page without finishing, so the close
        // button can still be tested on the same activity.
        splash.findViewById(R.id.imageViewSplash).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));

        splash.findViewById(R.id.imageViewClose).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeKidzActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP, and tapping close must finish the
        // splash.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletIsToldToTheAdLibraryAndLockedToLandscape() {
        AppTestSupport.startStandIns();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertTrue(I3Config.isTablet);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        // isTablet is a static field that outlives this test, so it is reset here for the tests
        // that follow.
        I3Config.isTablet = false;
    }

    @Test
    public void aFailedLoadShowsTheProblemAndFinishes() throws Exception {
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the private static instance forces the next getInstance to build a new client
        // while the server is down.
        instance.set(null, null);
        StubServer.stop();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            AppTestSupport.waitFor(splash::isFinishing);

            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hubo un problema al cargar los contenidos"));
            assertFalse(ApiClient.getInstance().isInitialDataLoaded());
        } finally {
            // Restarts the server in finally, even when an assertion fails, so later tests still
            // find it running.
            AppTestSupport.startStandIns();
        }
    }
}
