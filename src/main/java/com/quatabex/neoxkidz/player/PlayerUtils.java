/*
 * Static helpers for the player: choosing video quality, issuing HTTP GET requests that return the
 * raw body stream, sending tracking events, and showing dialogs. Quality is high only when wifi is
 * connected and the camera's high profile is at least 720 pixels tall; both checks turn exceptions
 * into false. Tracking state lives in PlayerConfig fields: initVideoTrackingPositions resets them,
 * and sendVideoTracking records the latest position before forwarding it to
 * SiteCatalystTrackingHelper.
 */
package com.quatabex.neoxkidz.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.CamcorderProfile;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quatabex.neoxkidz.player.activities.VideoViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PlayerUtils {
	
	private static final String TAG = "PlayerUtils";	
	
	/**
	 * Clears the current position and rebuilds the name list from scratch, so repeated calls never
	 * duplicate entries.
	 */
	public static void initVideoTrackingPositions(){
		PlayerConfig.videoTrackingPosition = "";
		PlayerConfig.videoTrackingPositionNames = new Vector<String>();
		PlayerConfig.videoTrackingPositionNames.add(PlayerConfig.VIDEO_TRACKING_POSITION_START);
		PlayerConfig.videoTrackingPositionNames.add(PlayerConfig.VIDEO_TRACKING_POSITION_FIRST_QUARTILE);
		PlayerConfig.videoTrackingPositionNames.add(PlayerConfig.VIDEO_TRACKING_POSITION_MID_POINT);
		PlayerConfig.videoTrackingPositionNames.add(PlayerConfig.VIDEO_TRACKING_POSITION_THIRD_QUARTILE);
		PlayerConfig.videoTrackingPositionNames.add(PlayerConfig.VIDEO_TRACKING_POSITION_COMPLETE);	
	}
	
	public static void sendVideoTracking(String trackingPosition, Context context){
		// Stored before forwarding, so the position is recorded even if the tracking call throws.
		PlayerConfig.videoTrackingPosition = trackingPosition;	
		try {
			Log.i(TAG, "sendVideoTracking trackingPosition="+trackingPosition);					
			// Reads the static VideoViewActivity.videoInfo; if that is null, the exception is
			// caught and only printed.
			SiteCatalystTrackingHelper.videoSegmentEvent(context, trackingPosition, VideoViewActivity.videoInfo.getVideoTitle());
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * message is a string resource id. The no-argument Handler binds to the calling thread's
	 * looper, so this must be called from a thread that has one, such as the main thread.
	 */
	public static void showAlertError(final Context context, final int message, final boolean finish ){
		Handler handler = new Handler();
		handler.post(new Runnable(){			
			public void run(){				
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.video_error_dialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				TextView textViewError = (TextView)dialog.findViewById(R.id.text_error);
				textViewError.setText(context.getResources().getString(message));
				Button dialogButtonOk = (Button) dialog.findViewById(R.id.button_ok);
				dialogButtonOk.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Closes the screen only when asked to and only when the context really is
						// an Activity.
						if(finish && context instanceof Activity){
							((Activity)context).finish();
						}
					}
				});				
				dialog.show();					
			}
		});		
	}

	/**
	 * Return true if video high, false low
	 */
	public static boolean checkVideoQuality(Context context) {
		// Example: wifi connected but a 480-pixel camera profile gives false; no wifi gives false
		// without checking the camera.
		boolean videoHigh = false;
		if (PlayerUtils.checkWifi(context)) {
			if (PlayerUtils.checkCamcorderProfile720()){
				Log.i(TAG, "WIFI VIDEO_HIGH CamcorderProfile >= 720");
				videoHigh = true;
			}
			else{
				Log.i(TAG, "WIFI VIDEO_LOW CamcorderProfile < 720");
				videoHigh = false;
			}
		} else {
			Log.i(TAG, "NO WIFI VIDEO_LOW");
			videoHigh = false;
		}
		return videoHigh;
	}	
	
	public static boolean checkCamcorderProfile720() {
		// VIDEO_HIGH if CamcorderProfile>=720
		boolean bol720 = false;
		try {
			// The high quality profile of the first back camera. A device with no such camera
			// throws, and the catch returns false.
			CamcorderProfile cProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
			int videoFrameHeight = cProfile.videoFrameHeight;
			Log.i(TAG, "CamcorderProfile.videoFrameHeight "
					+ videoFrameHeight);
			// For example, a 1080 profile gives true and a 480 profile gives false.
			if (videoFrameHeight >= 720)
				bol720 = true;
		} catch (Exception e) {
			Log.e(TAG, "error getting CamcorderProfile");
		}
		return bol720;
	}

	public static boolean checkWifi(Context context) {
		// VIDEO_HIGH if WIFI
		boolean isWifiAvailable = false;
		try {
			// Any exception here, such as a missing network-state permission, leaves the answer
			// false.
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// wifiInfo can be null on devices without a wifi interface.
			if (wifiInfo != null && wifiInfo.isConnected())
				isWifiAvailable = true;
		} catch (Exception e) {
			Log.e(TAG, "Error getting connection type", e);
		}
		return isWifiAvailable;
	}
	
	/**
	 * Obtiene el inputStream del servicio y lo devuelve
	 * 
	 * @param strUrl
	 *            url del servicio
	 * @return un inputStream con la respuesta del servidor, o null si falla
	 */
	public static InputStream generateRequest(String strUrl) {
		InputStream stream = null;

		if (strUrl != null) {
			try {

				Log.i(TAG, "generateRequest url=" + strUrl);

				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(strUrl);

				// Uses the "html/text" constant from PlayerConfig as the Accept value.
				httpget.setHeader("Accept", PlayerConfig.CONTENT_TYPE_TEXT);

				HttpResponse response = httpClient.execute(httpget);
				StatusLine statusLine = response.getStatusLine();
				Log.i(TAG, "response=" + statusLine.toString());

				int statusCode = statusLine.getStatusCode();

				// Only 200 and 204 hand back a body; any other status is logged and null is
				// returned.
				if (statusCode == 200 || statusCode == 204) {
					Log.i(TAG, "Conexion ok. Code="
							+ Integer.toString(statusCode));

					HttpEntity entity = response.getEntity();
					// The caller owns this stream and must close it.
					stream = entity.getContent();

				} else {
					Log.e(TAG,
							"Se ha producido un error en la conexion HTTP. Error code="
									+ Integer.toString(statusCode));
				}

				
			} catch (MalformedURLException e) {
				Log.e(TAG, "Se ha producido un error al crear la URL.", e);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "Error en el protocolo http.", e);
			} catch (IOException e) {
				Log.e(TAG, "Se ha producido un error al crear la conexion.", e);
			} catch (Exception e) {
				Log.e(TAG, "ERROR DESCONOCIDO", e);
			}
		}

		return stream;
	}	
	
	/**
	 * Returns null if the dialog cannot be built or shown; closeProgressDialog accepts that null.
	 */
	public static Dialog showProgressDialog(final Context context) {
		Dialog progressDialog = null;
		try {

			progressDialog = new Dialog(context);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.progress_dialog);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			progressDialog.show();

		} catch (Exception e) {
			Log.e(TAG, "Error showing progress dialog", e);
			progressDialog = null;
		}
		return progressDialog;
	}

	public static void closeProgressDialog(Dialog progressDialog) {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			Log.e(TAG, "Error closing progress dialog", e);
		}
	}	

}
