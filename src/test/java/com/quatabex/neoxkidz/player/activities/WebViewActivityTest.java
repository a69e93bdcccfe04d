/*
 * Checks the ad landing-page screen. WebViewActivity loads the URL passed under KEY_WEB_URL, shows
 * its progress bar while the page loads and hides it at 100 percent. The back key steps back
 * through the page history, and only when there is none left does it finish the screen.
 */
package com.quatabex.neoxkidz.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.quatabex.neoxkidz.player.PlayerConfig;
import com.quatabex.neoxkidz.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Sends both halves of a back press, down then up, as a real key press does.
     */
    private static void pressBack(WebViewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensTheAdPageWithProgressAndWalksBackItsHistory() {
        Intent intent = new Intent().putExtra(PlayerConfig.KEY_WEB_URL, "http://www.smartadserver.com/landing.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview_ads);
        ShadowWebView shadow = shadowOf(webView);
        View progress = activity.findViewById(R.id.progressbar_webview_ads);

        assertEquals("http://www.smartadserver.com/landing.html", shadow.getLastLoadedUrl());
        // The chrome client's progress callback is called by hand at 40 and at 100 percent to see
        // the bar shown and then hidden.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // another key first (volume) leaves the history to back
        shadow.setCanGoBack(true);
        // Only the down half of the volume key is sent before the back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        pressBack(activity);
        // With history available, back calls goBack exactly once and the screen stays open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadow.setCanGoBack(false);
        // With no history left, the same press finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
