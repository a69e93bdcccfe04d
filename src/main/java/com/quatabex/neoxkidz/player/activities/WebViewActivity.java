/*
 * Shows a web page, taken from the URL in the intent extra, in a WebView with JavaScript, DOM
 * storage and zoom enabled, and tracks the screen in onResume and onPause. onCreate inflates the
 * layout, lets loadWebview find and configure the views and start loading, then applies an
 * optional background color. A progress bar follows page loading, and the back key walks the page
 * history before leaving the activity.
 */
package com.quatabex.neoxkidz.player.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quatabex.neoxkidz.player.PlayerConfig;
import com.quatabex.neoxkidz.player.R;
import com.quatabex.neoxkidz.player.SiteCatalystTrackingHelper;

public class WebViewActivity extends Activity {

	private static final String TAG = "WebViewActivity";
	private WebView webView;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");

		setContentView(R.layout.web_view);

		String urlWebsite = getIntent().getExtras().getString(PlayerConfig.KEY_WEB_URL);
		// Without the extra the background is transparent.
		int backgroundColor = getIntent().getExtras().getInt("backgroundColor", Color.TRANSPARENT);

		// loadWebview assigns webView, so it must run before the background color is applied.
		loadWebview(urlWebsite);

		webView.setBackgroundColor(backgroundColor);

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");

		SiteCatalystTrackingHelper.stopActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		SiteCatalystTrackingHelper.startActivity(this, getResources().getString(R.string.web_screen));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebview(String urlWebsite) {
		try {
			Log.i(TAG, "opening ads website=" + urlWebsite);
			webView = (WebView) findViewById(R.id.webview_ads);
			progressBar = (ProgressBar) findViewById(R.id.progressbar_webview_ads);

			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("utf-8");

			// Load progress runs from 0 to 100: at 100 the bar hides, and any other value shows it
			// at that level, e.g. 40 shows the bar at 40.
			WebChromeClient webClient = new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if (newProgress == 100) {
						progressBar.setVisibility(View.GONE);
					} else {
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(newProgress);
					}
					super.onProgressChanged(view, newProgress);
				}

			};

			webView.setWebChromeClient(webClient);
			// A plain WebViewClient keeps links that are followed loading inside this WebView
			// instead of passing them to another app.
			webView.setWebViewClient(new WebViewClient());
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
			// Together these two settings lay the page out at its wide viewport and zoom out so it
			// fits the screen width.
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
			settings.setDomStorageEnabled(true);
			webView.loadUrl(urlWebsite);
		} catch (Exception e) {
			Log.e(TAG, "Error loading webview", e);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only with no history left does the default handling
		// close the activity, and only then is the web view let go. Other keys keep it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			webView = null;
			System.gc();
		}
		return super.onKeyDown(keyCode, event);
	}

}
