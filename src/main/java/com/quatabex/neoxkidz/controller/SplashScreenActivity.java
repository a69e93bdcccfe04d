/*
 * Startup screen that fixes orientation by device type, records the tablet flag in I3Config, and
 * fetches the color list and main menu through ApiClient in parallel. Each callback sets a flag
 * and calls launch, which shows an error toast and closes the screen if either fetch failed, and
 * otherwise waits until both have succeeded. The splash image opens a store page, and the close
 * button moves on to HomeKidzActivity.
 */
package com.quatabex.neoxkidz.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.MainMenuSelecter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashScreenActivity extends Activity implements OnClickListener {
  
	/**
	 * Cleared by the back button so callbacks arriving after the user leaves no longer show the
	 * error toast.
	 */
	private boolean loadMainActivity = true;
	private boolean mainMenuLoaded;
	private boolean colorListLoaded;
	private boolean loadingFailed = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);

                
        // Tablets are held in landscape and phones in portrait; the flag is also stored globally
        // for other screens.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        I3Config.isTablet = isTablet;
        if (isTablet) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }        
        
        // Only below Jelly Bean MR2 (API 18) is the window made fullscreen by flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		setContentView(R.layout.activity_splash);

		// Callbacks may run synchronously when ApiClient already holds the data, so launch can run
		// here before the views below are looked up; launch touches no views, so this order works.
		loadData();
		
		imageViewSplash = (ImageView) findViewById(R.id.imageViewSplash);
		imageViewClose = (ImageView) findViewById(R.id.imageViewClose);

		imageViewSplash.setOnClickListener(this);
		imageViewClose.setOnClickListener(this);
		
    }


	private void loadData() {
		ApiClient client = ApiClient.getInstance();
		client.getColors(new Callback<ColorList>() {
			
			@Override
			public void success(ColorList t, Response response) {
				colorListLoaded = true;
				launch();
			}
			
			@Override
			public void failure(RetrofitError error) {
				loadingFailed = true;
				launch();
			}
		});
		
		client.getMainManu(new Callback<MainMenuSelecter>() {
			
			@Override
			public void success(MainMenuSelecter t, Response response) {
				mainMenuLoaded = true;
				launch();
			}
			
			@Override
			public void failure(RetrofitError error) {
				loadingFailed = true;
				launch();
			}
		});
		
	}


    private void launch() {
    	// Either failure ends the screen, even if the other fetch already succeeded.
    	if (loadingFailed && loadMainActivity) {
    		Toast.makeText(this, "Hubo un problema al cargar los contenidos. Revisa tu conexi\u00f3n a Internet y vuelve a intentarlo.", Toast.LENGTH_LONG).show();
    		finish();
    		return;
    	}
    	// Both flags are needed, so the second success to arrive is the one that gets through; the
    	// first returns without effect.
    	if (loadMainActivity && mainMenuLoaded && colorListLoaded) {
    		new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                }
            }.execute();
    	}
		
	}


	@Override
	public void onBackPressed() {
    	super.onBackPressed();
    	loadMainActivity = false;
    }

	ImageView imageViewSplash;
	ImageView imageViewClose;
	
	@Override
    public void onResume() {
        super.onResume();    
    }        
    
    @Override
    public void onPause() {
        super.onPause();    
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewSplash:
			openGooglePlay();
			break;
		case R.id.imageViewClose:
			closeInterstitial();
			break;
		}
		
	}
	
	private void closeInterstitial() {
        Intent intent = new Intent(SplashScreenActivity.this, HomeKidzActivity.class);
        
        // Clear the activities above the home screen
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SplashScreenActivity.this.startActivity(intent);
        // Finishing the splash after starting home keeps back navigation from returning to it.
        SplashScreenActivity.this.finish();
	}
	
	private void openGooglePlay() {
		// Opens the store listing through ACTION_VIEW, so the device picks the app that handles
		// the link.
		String url = "https://play.google.com/store/apps/details?id=com.a3.sgt";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
}
