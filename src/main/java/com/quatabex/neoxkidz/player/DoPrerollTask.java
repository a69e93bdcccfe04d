/*
 * Fetches a VAST ad response in the background, picks one media file URL from it, and on the main
 * thread either loads that ad into the shared video view or falls back to the content.
 * onPreExecute resets the VAST tracking positions before the request. doInBackground only fills
 * prerollUrl, and onPostExecute reads it, with an empty value meaning no ad. All player state it
 * touches is static on VideoViewActivity, VastConfig and TimeHandler, so those must be set up
 * before the task runs.
 */
package com.quatabex.neoxkidz.player;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.vast.VastConfig;
import com.quatabex.vast.VastHandler;
import com.quatabex.vast.VastUtils;

import java.util.Random;

public class DoPrerollTask extends AsyncTask<Void, Void, Void> {
	
	private static final String TAG = "DoPrerollTask";
	
	private static final String URL_SMARTADSERVER_VIDEO ="http://www.smartadserver.com/call/pubx/%s/%s/4654/%s";
	
	private static final String SITE_ID = "YOUR_SITE_ID";
	private static final String PAGE_ID = "YOUR_PAGE_ID";
	
	private String prerollUrl;
	private int position;
	
	public DoPrerollTask(int position){
		this.position = position;
	}
	
	protected void onPreExecute() {
		VastUtils.initVastTrackingPositions();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Starts empty, so any path that never reaches a media file leaves onPostExecute on the
		// no-ad branch.
		prerollUrl = "";
		try {			
			//RAND parameter
			// A value from 0 to 99999 fills the last slot of the ad URL, so repeated calls produce
			// different URLs.
			String random = String.valueOf(new Random().nextInt(100000));
			String urlVast = String.format(URL_SMARTADSERVER_VIDEO, SITE_ID, PAGE_ID, random);
			VastHandler vastHandler = new VastHandler(urlVast, VideoViewActivity.context);
			// The parsed ad list is kept in the shared VastConfig.vastList, not in this task.
			VastConfig.vastList = vastHandler.getDataListHttpClient();
			
			boolean highQuality = PlayerUtils.checkVideoQuality(VideoViewActivity.context);
			
			prerollUrl = vastHandler.getMediaFileUrl(VastConfig.vastList, highQuality, true);

			prerollUrl = VastUtils.cleanString(prerollUrl);
			Log.i(TAG, "mediaFile.getContentUrl()=" + prerollUrl);
			
		} catch (Exception e) {
			// On any failure the shared handler is cleared and the URL forced back to empty, so
			// the main thread plays content instead of an ad.
			VastConfig.vastHandler = null;
			Log.e(TAG, "error getting preroll url");
			prerollUrl = "";
			e.printStackTrace();
		}
		
		
		return null;
	}
	
	protected void onPostExecute(Void result) {
		VideoViewActivity.loadingPreroll = false;
		VideoViewActivity.i3MediaController.hide();
		// Reset on every attempt, whichever branch follows.
		VastConfig.vasImpressionSent = false;
		
		// No ad: the preroll flag is cleared. If the content had already finished the activity
		// closes; otherwise content restarts unless a chapter is playing.
		if(prerollUrl==null || prerollUrl.equals("")){
			Log.i(TAG,String.format("preroll=%b, isPlayingChapter=%b, playing video currentVideoUrl=%s", VastConfig.preroll, VideoViewActivity.isPlayingChapter, VideoViewActivity.currentVideoUrl));
			VastConfig.preroll = false;
			if(VideoViewActivity.contentFinished)
				TimeHandler.activity.finish();
			else if(!VideoViewActivity.isPlayingChapter)
				TimeHandler.playVideoAgain();
		}
		else{
			Log.i(TAG,String.format("preroll=%b, isPlayingChapter=%b, playing prerollUrl=%s", VastConfig.preroll, VideoViewActivity.isPlayingChapter, prerollUrl));
			// Ad found: the flags are switched to preroll before the ad path is loaded, and the
			// ads label replaces the subtitles.
			VastConfig.preroll = true;
			VideoViewActivity.isPlayingChapter = false;
			
			VideoViewActivity.mVideoView.setVideoPath(prerollUrl);	
			
			VideoViewActivity.textViewAds.setVisibility(View.VISIBLE);
			VideoViewActivity.textViewSubs.setVisibility(View.GONE);
		}
	}

}
