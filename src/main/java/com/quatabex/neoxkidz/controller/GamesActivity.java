package com.quatabex.neoxkidz.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.inheritable.BaseActivity;
import com.quatabex.neoxkidz.webserver.Server;

@SuppressLint("SetJavaScriptEnabled")
public class GamesActivity extends BaseActivity {

	private static final String TAG = "MainActivity";
	private static final int PORT = 8080;
	private static final String IP_ADDRESS = "127.0.0.1";
	private static final String SERVER_URL = "http://" + IP_ADDRESS + ":"
			+ PORT;

	private Server server;

	private WebView webView;

	/**
	 * Receives messages from the Server and logs the string stored under the "msg" key of each
	 * message's data bundle.
	 */
	static final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, msg.getData().getString("msg"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Started before the page loads so the first request has a server to answer it; the
		// onResume that follows finds it alive and leaves it alone.
		startServer();

		webView = (WebView) findViewById(R.id.webview);

		webView.setWebViewClient(new MyWebViewClient());

		// Enable Javascript execution
		webView.getSettings().setJavaScriptEnabled(true);

		// Enable DOM storage.
		webView.getSettings().setDomStorageEnabled(true);

		// Load the welcome page
		webView.loadUrl(SERVER_URL + "/phaser/index.html");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Start local web server when app resumes
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startServer();
	}

	/**
	 * Stop local web server when app pauses
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopServer();
	}

	/**
	 * Start local web server
	 */
	private void startServer() {
		try {

			// Guards against a second server on the same port, which would otherwise happen
			// because onCreate and onResume both call this. After onPause stops the old instance,
			// a fresh Server is created here.
			if (server != null && server.isAlive()) {
				Log.i(TAG, "Server already started");
			} else {
				// Create an instance of AssetManager
				AssetManager assetManager = getAssets();

				// start the local web server
				Log.i(TAG, "Starting server " + IP_ADDRESS + ":" + PORT);
				server = new Server(IP_ADDRESS, PORT, mHandler, assetManager);
				server.start();
			}

		} catch (Exception e) {
			Log.e(TAG, "Error starting server", e);
		}
	}

	/**
	 * Stop local web server
	 */
	private void stopServer() {
		if (server != null) {
			// The server instance is kept in the field afterward; the next startServer replaces it
			// once it no longer reports alive.
			server.stopServer();
			server.interrupt();

			Log.i(TAG, "Server was killed.");
		} else {
			Log.i(TAG,
					"Cannot kill server!? Please restart your phone.");
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every link inside this WebView instead of handing it to
			// another app.
			return false;
		}
	}

	/**
	 * If the user is currently viewing a page other than the welcome page,
	 * clicking the back button navigates to the welcome page.
	 */
	@Override
	public void onBackPressed() {
		if (webView == null || webView.getUrl().equals(SERVER_URL + "/phaser/index.html")) {
			super.onBackPressed();
		} else {
			webView.loadUrl(SERVER_URL + "/phaser/index.html");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_games;
	}

	@Override
	protected void onMainMenuReceived() {
	}
	
	public static void launch(BaseActivity activity) {
		Intent intent = new Intent(activity, GamesActivity.class);
		ActivityCompat.startActivity(activity, intent, null);
	}

}
