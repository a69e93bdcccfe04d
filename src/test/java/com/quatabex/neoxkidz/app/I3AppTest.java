/*
 * Exercises I3App's image loading on ImageViews built in code with fixed layout sizes: a cropped
 * load, a failing load, an uncropped icon, and a placeholder load after onLowMemory. loaded()
 * separates a bitmap made from the download from one made from a resource, because the error
 * picture and the placeholder are resource drawables too.
 */
package com.quatabex.neoxkidz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class I3AppTest {

    /**
     * The cropped bitmap is expected to match this square size. WRAP_CONTENT leaves the icon at
     * its own size, 48 pixels wide here.
     */
    private static ImageView imageView(int size) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return view;
    }

    @Test
    public void loadsImagesCroppedToTheirViewOrShowsTheErrorPicture() {
        AppTestSupport.startStandIns();
        I3App app = (I3App) RuntimeEnvironment.getApplication();
        ImageView cropped = imageView(100);
        ImageView missing = imageView(100);
        ImageView icon = imageView(ViewGroup.LayoutParams.WRAP_CONTENT);

        app.loadImage("http://image.cdn.example/img/series_24.jpg", cropped);
        app.loadImage("http://image.cdn.example/img/missing.jpg", missing);
        app.loadImageNoCrop("http://static.kidsvideo.example/img/app-componentes/ico_1_menu.png", icon);
        // The missing image only needs some drawable, since its error picture comes from a
        // resource and would never pass loaded().
        AppTestSupport.waitFor(() -> loaded(cropped) && loaded(icon) && missing.getDrawable() != null);

        assertEquals(100, ((BitmapDrawable) cropped.getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(R.drawable.splash_tablet, shadowOf(missing.getDrawable()).getCreatedFromResId());

        // low memory drops Picasso's cache; loading goes on working
        app.onLowMemory();
        ImageView again = imageView(50);
        // The placeholder is asserted before any waiting, so it must already be set when the load
        // call returns.
        app.loadImageWithPlaceholder("http://image.cdn.example/img/series_24.jpg", again, R.drawable.placeholder_mobile_grande);
        assertEquals(R.drawable.placeholder_mobile_grande, shadowOf(again.getDrawable()).getCreatedFromResId());
        AppTestSupport.waitFor(() -> loaded(again));
        assertTrue(((BitmapDrawable) again.getDrawable()).getBitmap().getHeight() == 50);
    }

    private static boolean loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Robolectric reports -1 as the resource id of a drawable that was not created from a
        // resource.
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() == -1;
    }
}
