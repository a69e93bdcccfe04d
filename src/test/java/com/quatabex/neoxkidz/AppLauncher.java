package com.quatabex.neoxkidz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.SplashScreenActivity;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher in its host, Robolectric, with the stand-in server up: lets the
 * loading finish, taps the close button and writes screenshots of the splash and of kidz home to
 * target/. Not a test: the test run leaves it out (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-hdpi")
public class AppLauncher {

    @Test
    public void start() throws IOException {
        AppTestSupport.startStandIns();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        AppTestSupport.waitFor(() -> ApiClient.getInstance().isInitialDataLoaded());
        screenshot(splash, "target/screenshot-splash.png");

        splash.findViewById(R.id.imageViewClose).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        Activity homeActivity = Robolectric.buildActivity(HomeKidzActivity.class, home).setup().get();
        long end = System.currentTimeMillis() + 3000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        screenshot(homeActivity, "target/screenshot-home.png");
    }

    private static void screenshot(Activity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
