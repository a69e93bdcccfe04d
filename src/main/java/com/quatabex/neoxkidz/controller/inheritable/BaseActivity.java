package com.quatabex.neoxkidz.controller.inheritable;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.model.MainMenuSelecter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base of every screen with an action bar: sets the layout of getLayoutResource() and asks for the
 * main menu, calling onMainMenuReceived() once it is there.
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResource());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Asked once the subclass's onCreate has found its views: a cached menu answers at once.
		ApiClient.getInstance().getMainManu(new Callback<MainMenuSelecter>() {

			@Override
			public void success(MainMenuSelecter t, Response response) {
				onMainMenuReceived();
			}

			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

	protected abstract int getLayoutResource();

	protected abstract void onMainMenuReceived();

	/**
	 * Shows the drawable as the action bar's up button; a tap on it reaches onOptionsItemSelected
	 * with android.R.id.home.
	 */
	protected void setActionBarIcon(int drawable) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
	}
}
