/*
 * Downloads a video's JSON description, builds a VideoInfo with one playable URL and a single-slot
 * ad plan, and then opens VideoViewActivity with it. doInBackground does the network call, parsing
 * and URL choice off the main thread. onPostExecute starts the activity only when the site id is
 * positive and a URL was chosen. When no usable format exists, a toast is posted to the main
 * looper from the background thread, and no activity is started.
 */
package com.quatabex.neoxkidz.player;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quatabex.neoxkidz.model.Video;
import com.quatabex.neoxkidz.player.activities.VideoViewActivity;
import com.quatabex.neoxkidz.player.model.VideoInfo;
import com.quatabex.neoxkidz.player.model.ads.AdsItem;
import com.quatabex.neoxkidz.player.model.ads.AdsObject;
import com.quatabex.neoxkidz.player.model.srt.SrtObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LoadVideoInfoTask extends AsyncTask<Void, Void, Void> {
	
	private static final String TAG = "LoadVideoInfoTask";
	
	/**
	 * User-facing message shown when the response has neither an MP4 nor a 3GPP URL.
	 */
	private static final String NOT_VIDEO_AVAILABLE="Lo sentimos, el vídeo seleccionado no está disponible en estos momentos";
	
	private final int idSite;
	private final String videoTitle;
	private final String urlVideo;
	private final Context context;
	
	private VideoInfo videoInfo;
	
	public LoadVideoInfoTask(int idSite, String videoTitle, String urlVideo, Context context){
		this.idSite = idSite;
		this.videoTitle = videoTitle;
		this.urlVideo = urlVideo;
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// Created before the download, so videoInfo is never null in onPostExecute; a failed
		// request just leaves its URL unset.
		videoInfo = new VideoInfo(idSite, videoTitle);
		
		Video video = null;
		// Stays null in this method, so the VideoInfo carries no subtitle object.
		SrtObject srtObject = null;
		
		try {
			Gson gson = new Gson();
			Log.d("urlVideo", urlVideo);
			// generateRequest returns null for any non-200/204 status or error, which leaves video
			// null and skips the rest.
			InputStream is = PlayerUtils.generateRequest(urlVideo);
			if(is!=null){
				InputStreamReader isr = new InputStreamReader(is);
				video = gson.fromJson(isr, Video.class);
				isr.close();
				
				// Re-serialises the parsed object only to log it.
				String json = new GsonBuilder().create().toJson(video);
				
				Log.i(TAG, "****************** json video \n" + json);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "Error getting video", e);
		}
		
		if(video!=null){
			// Must run before onPostExecute reads getUrlVideoEs; if it sets nothing, the activity
			// is not launched.
			getVideoUrls(video);

			videoInfo.setSrtObject(srtObject);
			videoInfo.setVideo(video);
			
			AdsObject adsObject = getAdsObject(video);
			videoInfo.setAdsObject(adsObject);
			
			videoInfo.setPageId("YOUR_VIDEO_PAGE_ID");
		}
		
		return null;
	}
	
	protected void onPostExecute(Void result) {
		// All three must hold: a positive site id, a built info object and a chosen video URL.
		if(idSite>0 && videoInfo!=null && videoInfo.getUrlVideoEs()!=null){
			Intent intent = new Intent(context, VideoViewActivity.class);
			// Needed because the context passed in is not guaranteed to be an Activity, and
			// Android requires this flag to start an activity from a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(PlayerConfig.KEY_VIDEO_INFO, videoInfo);
			context.startActivity(intent);
		}		
	}
	
	/**
	 * The order of formats follows the quality check: high quality tries MP4 first, then 3GPP; low
	 * quality tries 3GPP first, then MP4. A missing result object sets nothing and shows no toast.
	 */
	private void getVideoUrls(Video video){
		if(video.getResultObject()!=null){
			if( PlayerUtils.checkVideoQuality(context) ){
				Log.i(TAG, "video high quality");
				if(video.getResultObject().getVideoMp4()!=null)
					videoInfo.setUrlVideoEs(video.getResultObject().getVideoMp4());
				else if(video.getResultObject().getVideo3gpp()!=null)
					videoInfo.setUrlVideoEs(video.getResultObject().getVideo3gpp());
				else
					showVideoNotAvailable();
			}else{
				Log.i(TAG, "video low quality");
				if(video.getResultObject().getVideo3gpp()!=null)
					videoInfo.setUrlVideoEs(video.getResultObject().getVideo3gpp());
				else if(video.getResultObject().getVideoMp4()!=null)
					videoInfo.setUrlVideoEs(video.getResultObject().getVideoMp4());
				else
					showVideoNotAvailable();			
			}
		}
	}
	
	// Called from the background thread, so the toast is posted to the main looper
	private void showVideoNotAvailable(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, NOT_VIDEO_AVAILABLE, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Builds a single ad slot at start 0 that is launched once.
	 */
	private AdsObject getAdsObject(Video video){
		AdsObject adsObject = new AdsObject();
		adsObject.setCurrentIndexAds(0);
		
		List<AdsItem> adsItems = new ArrayList<AdsItem>();

		AdsItem adsItem = new AdsItem();
		// One launch, skip value PlayerConfig.SKIP (5000), starting at position 0, not yet
		// launched.
		adsItem.setTimesToLaunch(1);
		adsItem.setSkip(PlayerConfig.SKIP);
		adsItem.setTimesLaunched(0);
		adsItem.setLaunchCompleted(false);
		adsItem.setStart(0);
		adsItems.add(adsItem);
		
		adsObject.setAds(adsItems);
		
		for(int i=0;i<adsItems.size();i++){
			Log.i(TAG, "adsItem("+i+")="+adsItems.get(i).getStart());
		}
		
		return adsObject;
	}

}
