/*
 * Plays a video full screen from the VideoInfo passed in the intent, switching between ad mode and
 * content mode according to VastConfig.preroll. onCreate resets the shared static state, builds
 * the views and the media controller, and wires the completion and prepared listeners. Switching
 * to content goes through the static setCurrentVideoUrl, which sets the path and clears preroll.
 * Each completion either hands control to TimeHandler.checkAds with the saved position or, once
 * content has finished, closes the activity. Lifecycle callbacks suspend and resume playback and
 * start and stop TimeHandler scheduling and tracking, while a headset receiver pauses playback on
 * unplug.
 */
package com.quatabex.neoxkidz.player.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatabex.neoxkidz.player.PlayerConfig;
import com.quatabex.neoxkidz.player.PlayerUtils;
import com.quatabex.neoxkidz.player.R;
import com.quatabex.neoxkidz.player.SiteCatalystTrackingHelper;
import com.quatabex.neoxkidz.player.TimeHandler;
import com.quatabex.neoxkidz.player.model.VideoInfo;
import com.quatabex.neoxkidz.player.widget.I3MediaControllerFixed;
import com.quatabex.neoxkidz.player.widget.I3VideoView;
import com.quatabex.vast.VastConfig;
import com.quatabex.vast.VastHandler;

/**
 * Full screen video player activity that plays the content video and its ads.
 */
public class VideoViewActivity extends Activity {

	private static final String TAG = "VideoViewActivity";
	public static boolean isPlayingChapter = false;

	/**
	 * Views and playback state live in static fields so the static setCurrentVideoUrl can reach
	 * the views of the running activity; onCreate resets the state values each time it runs.
	 */
	public static I3VideoView mVideoView;
	public static I3MediaControllerFixed i3MediaController;
	public static ProgressBar progressBar;
	/**
	 * Playback position in milliseconds, as VideoView uses; it is passed to seekTo when a video is
	 * prepared outside an ad impression and to TimeHandler.checkAds.
	 */
	public static int currentPosition = 0;
	public static boolean contentFinished;
	public static int videoDuration = 0;
	public static String currentVideoUrl = "";
	public static int seekStartPosition;

	public static boolean loadingPreroll = false;

	public static Context context;

	public static TextView textViewSubs;
	public static TextView textViewAds;
	public static VideoInfo videoInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		contentFinished = false;
		isPlayingChapter = false;
		currentPosition = 0;
		videoDuration = 0;
		currentVideoUrl = "";
		loadingPreroll = false;

		PlayerUtils.initVideoTrackingPositions();

		// The listeners and the static tracking calls use this saved context.
		context = this;
		Log.i(TAG, "onCreate currentPosition=" + currentPosition);
		try {
			setContentView(R.layout.player_view);

			textViewAds = (TextView) findViewById(R.id.textview_ads);
			textViewSubs = (TextView) findViewById(R.id.textview_subs);
			textViewSubs.setText("");
			textViewSubs.setVisibility(View.GONE);

			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			progressBar.setVisibility(View.VISIBLE);

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// If the extras bundle or the VideoInfo is missing, this line or the next throws, and
			// the catch below reports it as an unknown error.
			videoInfo = (VideoInfo) getIntent().getExtras().getSerializable(PlayerConfig.KEY_VIDEO_INFO);
			
			Log.i(TAG, "videoInfo.getUrlVideoEs()="+videoInfo.getUrlVideoEs());

			// Both checks read videoInfo, so they must come after its assignment; their results
			// decide which controller buttons are hidden.
			boolean toggleButtonSubsHidden = checkSubsButton();
			boolean toggleButtonVoHidden = checkVoButton();

			// set the media controller buttons
			i3MediaController = new I3MediaControllerFixed(this, toggleButtonSubsHidden,
					toggleButtonVoHidden);

			mVideoView = (I3VideoView) findViewById(R.id.player_videoview);
			mVideoView.requestFocus();

			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					Log.i(TAG, "onCompletion");
					// preroll true means an ad was playing: its VAST completion is tracked, and
					// then the activity either closes, if content already ended, or lets
					// TimeHandler.checkAds choose what plays next from currentPosition.
					if (VastConfig.preroll) {
						VastHandler.sendVastTracking(VastConfig.VAST_TRACKING_POSITION_COMPLETE, context);

						Log.i(TAG, "duration=position trackingPosition=" + VastConfig.vastTrackingPosition);
						if (contentFinished) {
							finish();
						} else {
							TimeHandler.checkAds(currentPosition);
						}

					} else {
						// The content itself ended: completion tracking is sent and
						// contentFinished is set, so the check below closes the activity.
						PlayerUtils.sendVideoTracking(PlayerConfig.VIDEO_TRACKING_POSITION_COMPLETE, context);

						Log.i(TAG, "duration=position trackingPosition=" + PlayerConfig.videoTrackingPosition);

						contentFinished = true;
						if (videoInfo.getAdsObject() == null || videoInfo.getAdsObject().getAds() == null) {
							finish();
						}
					}
					if (contentFinished)
						finish();
				}
			});

			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					Log.i(TAG, "onPrepared");
					
					mVideoView.start();
					// Clears the black background set by setCurrentVideoUrl now that the video is
					// ready.
					mVideoView.setBackgroundColor(Color.TRANSPARENT);
					progressBar.setVisibility(View.GONE);

					videoDuration = mVideoView.getDuration();
					
					// The VAST impression is sent only while the flag is unset, and setting it
					// stops later prepares from sending it again. Every other prepare seeks to
					// currentPosition (0 on a first content start) and shows subtitles again if
					// the subtitle toggle is active.
					if (VastConfig.preroll && !VastConfig.vasImpressionSent) {
						VastConfig.vasImpressionSent = true;
						VastHandler.sendVastImpressions(context);
					} else {
						mVideoView.seekTo(currentPosition);
						if (i3MediaController.toggleButtonSubsActive) {
							textViewSubs.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			mVideoView.setMediaController(i3MediaController);

			// Only stores the URL for later playback; without one, a not-available alert is shown
			// instead.
			if (videoInfo.getUrlVideoEs() != null) {
				currentVideoUrl = videoInfo.getUrlVideoEs();
			} else {
				PlayerUtils.showAlertError(this, R.string.error_not_available, false);
			}
		} catch (Exception e) {

			Log.e(TAG, "Error initializing Video", e);
			PlayerUtils.showAlertError(this, R.string.error_unknown, false);
		}

		// Registered outside the try, so the receiver is registered whenever onCreate gets this
		// far, which matches the unregister in onDestroy.
		IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetReceiver, mediaFilter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus resumes playback; losing it pauses, unless the media controller is
		// showing.
		if (hasFocus) {
			mVideoView.resume();
		} else if (!i3MediaController.isShowing()) {
			mVideoView.pause();
		}
	}

	private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
				// state 0 means unplugged and 1 plugged; -1 is the value for a missing extra and,
				// like plugging in, changes nothing.
				int state = intent.getIntExtra("state", -1);
				switch (state) {
				case 0:
					Log.d(TAG, "Headset unplugged");
					mVideoView.pause();
					break;
				case 1:
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");

		SiteCatalystTrackingHelper.stopActivity();

		Log.i(TAG, "onPause currentPosition=" + currentPosition);

		if (mVideoView != null) {
			try {
				// Failures are only logged, so TimeHandler scheduling is still stopped below.
				mVideoView.suspend();
			} catch (Exception e) {
				Log.e(TAG, "error pausing video", e);
			}
		}

		TimeHandler.scheduleTimeStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		SiteCatalystTrackingHelper.startActivity(this, getResources().getString(R.string.player_screen));

		Log.i(TAG, "onResume currentPosition=" + currentPosition + " preroll=" + VastConfig.preroll);

		// Returning after content has finished closes the activity. Otherwise, during an ad
		// TimeHandler.checkAds restarts from currentPosition, and content simply resumes.
		if (contentFinished)
			finish();
		else {
			if (mVideoView != null) {
				try {
					if (VastConfig.preroll) {
						TimeHandler.checkAds(currentPosition);
					} else {
						mVideoView.resume();
					}
				} catch (Exception e) {
					Log.e(TAG, "error resuming video", e);
				}
			}

			TimeHandler.scheduleTimeInit(this);
		}
	}

	public void onClickControls(View v) {
		Log.i(TAG, "onClickControls");
	}

	/**
	 * Shows the spinner while the next item loads; after content the activity closes, and before
	 * it TimeHandler decides what follows currentPosition.
	 */
	public void onClickSkipAds(View v) {
		Log.i(TAG, "onClickSkipAds");
		progressBar.setVisibility(View.VISIBLE);
		if (contentFinished)
			finish();
		else
			TimeHandler.checkAds(currentPosition);
	}

	/**
	 * Check if subs buttons should be hidden
	 * 
	 * @return true if there are no subtitles
	 */
	private boolean checkSubsButton() {
		boolean toggleButtonSubsHidden = false;
		// The button is hidden when the subtitle object or its list is missing, or when the list
		// is empty.
		if (videoInfo.getSrtObject() == null || videoInfo.getSrtObject().getSubs() == null
				|| videoInfo.getSrtObject().getSubs().size() <= 0) {
			Log.i(TAG, "button subs invisible");
			toggleButtonSubsHidden = true;
		} else {
			Log.i(TAG, "button subs visible");
			toggleButtonSubsHidden = false;
		}
		return toggleButtonSubsHidden;
	}

	/**
	 * Check if V.O. buttons should be hidden
	 * 
	 * @return true if there is no original version URL
	 */
	private boolean checkVoButton() {
		boolean toggleButtonVoHidden = false;
		// An empty string counts as having no original-version URL.
		if (videoInfo.getUrlVideoVo() == null || videoInfo.getUrlVideoVo().equals("")) {
			Log.i(TAG, "button vo invisible");
			toggleButtonVoHidden = true;
		} else {
			Log.i(TAG, "button vo visible");
			toggleButtonVoHidden = false;
		}
		return toggleButtonVoHidden;
	}

	/**
	 * This method set a current URL in VideoView component
	 * 
	 * @param url
	 */
	public static void setCurrentVideoUrl(String url) {
		Log.i(TAG, "setCurrentVideoUrl");
		textViewAds.setVisibility(View.GONE);
		// Switches to content mode. Clearing preroll makes the next completion count as the end of
		// content, and the black background and spinner stay until onPrepared runs.
		isPlayingChapter = true;
		VastConfig.preroll = false;
		mVideoView.setBackgroundColor(Color.BLACK);
		progressBar.setVisibility(View.VISIBLE);
		mVideoView.setVideoPath(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(headsetReceiver);
	}

}
