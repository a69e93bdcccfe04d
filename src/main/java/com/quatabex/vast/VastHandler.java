/*
 * Fetches a VAST ad document over HTTP, follows its wrapper redirects, chooses one media or image
 * URL to show, and fires tracking pixels by starting VastPixelService. getDataListHttpClient is
 * the entry point: it parses the first document, lets checkWrapper append each wrapper's target,
 * then has checkErrors test the last document and, when it has nothing playable, swap in a
 * passback chain. The resulting list is then passed to getMediaFileUrl and getOverlayDimensions,
 * which read only its last element. Two pieces of static state are shared. The cookies list is
 * refreshed after each HTTP request and copied into the next client. VastConfig.vastList is the
 * list that the static send* methods walk to send pixels.
 */
package com.quatabex.vast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.player.services.VastPixelService;
import com.quatabex.vast.model.ClickTracking;
import com.quatabex.vast.model.Impression;
import com.quatabex.vast.model.Linear;
import com.quatabex.vast.model.MediaFile;
import com.quatabex.vast.model.NonLinear;
import com.quatabex.vast.model.Tracking;
import com.quatabex.vast.model.Vast;
import com.quatabex.vast.model.enumerator.ModelEnum;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class VastHandler {
	private static final String TAG = "VastHandler";
	private Context context;
	private String url;
	private XStreamIgnoreElements xstream;
	/**
	 * Shared by every instance and every static request. generateGetRequest overwrites it with the
	 * client's cookie store after each executed request, and setCookies copies it into each new
	 * client.
	 */
	public static List<Cookie> cookies;
	/**
	 * Caps the number of wrapper hops. With 5, the first request is followed by at most five more,
	 * so the list holds at most six documents.
	 */
	private final int MAX_WRAPPER = 5;
	/**
	 * Compared by exact string match against the creative type in getMediaFileFromNonLinearAds, so
	 * case and spelling must match one of these entries.
	 */
	private final List<String> AVAILABLE_IMAGE_TYPES = Arrays.asList("image/jpg","image/png");
	private final List<String> AVAILABLE_VIDEO_TYPES = Arrays.asList("video/3gp","video/mp4");
	/**
	 * Tested with endsWith on the cleaned URL, so a URL with anything after the extension, such as
	 * a query string, does not match.
	 */
	private final List<String> AVAILABLE_FILE_EXTENSIONS = Arrays.asList(".3gp",".mp4"); 
	/**
	 * Tested with startsWith, so "http" also accepts URLs that begin with "https".
	 */
	private final List<String> AVAILABLE_PROTOCOLS = Arrays.asList("http"); 
	
    /**
     * Sorts by ascending bitrate, so after sorting index 0 is the lowest bitrate and the last
     * index is the highest.
     */
    private Comparator<MediaFile> comparatorMediaFile = new Comparator<MediaFile>() {    
        public int compare(MediaFile mediaFile1, MediaFile mediaFile2) {
        	return mediaFile1.getBitrate() - mediaFile2.getBitrate();
        }
    };
    /**
     * Sorts by ascending declared width, so the narrowest image comes first and the widest last.
     */
    private Comparator<NonLinear> comparatorNonLinear = new Comparator<NonLinear>() {    
        public int compare(NonLinear nonLinear1, NonLinear nonLinear2) {
        	return nonLinear1.getWidth() - nonLinear2.getWidth();
        }
    };
    
	/**
	 * If building the parser throws, the error is logged, and both xstream and url stay null.
	 * Later calls then fail inside their own try blocks and return null or an empty string.
	 */
	public VastHandler(String url, Context context){
		this.context = context;
		try{
			xstream = new XStreamIgnoreElements(ModelEnum.MODELS_VAST);
			this.url = url;
		}catch(Exception e){
			Log.e(TAG, "Unkown error initializing parser",e);
		}
	}

	/**
	 * Lets XStream read straight from the URL. This path sends no stored cookies, follows no
	 * wrappers and runs no checkErrors, and it returns null on any failure.
	 */
	public Vast getDataXStream(){
    	Vast vast = null;
    	
    	try{
	    	URL urlStream = new URL(url);
			vast = (Vast)xstream.fromXML(urlStream);
    	}catch(MalformedURLException e){
    		Log.e(TAG, "Error setting url for xstream",e);
    	}catch(Exception e){
    		Log.e(TAG, "Error getting data using xstream fromXML method",e);
    	}
		
		return vast;
	}
	
	/**
	 * The list is ordered from the requested document through each wrapper target, so the last
	 * element is the most specific one. Any exception while fetching or parsing is logged, and
	 * null is returned.
	 */
	public List<Vast> getDataListHttpClient(){
		List<Vast> vastList = null;
		try{
	    	InputStream is = generateGetRequest(url, I3Config.CONTENT_TYPE_XML);
	    	Vast vast = (Vast)xstream.fromXML(is);
	    	// The stream is closed before wrappers are followed, because checkWrapper opens its
	    	// own stream for each hop.
	    	is.close();
	    	
	    	if(vast!=null){
	    		vastList = new ArrayList<Vast>();
	    		vastList.add(vast);	    		
	    		checkWrapper(vast, vastList, is, xstream);
	    		checkErrors(vastList);
	    	}
		}catch(Exception e){
			Log.e(TAG, "Error getting data list using xstream and apache client",e);
		}	
		return vastList;
	}
	
	/**
	 * Follows VASTAdTagURI links in a loop. For example, a root wrapper that points to a second
	 * wrapper, which points to an inline ad, yields [root, wrapper, inline] after two hops. The
	 * loop stops at the cap, at a document without a wrapper URI, or on the first exception, and
	 * keeps whatever was collected so far.
	 */
	private void checkWrapper(Vast vast, List<Vast> vastList, InputStream is, XStreamIgnoreElements xstream){
    	int countWrapper = 0;
		while(vast!=null 
				&& vast.getAd()!=null
				&& vast.getAd().getWrapper()!=null
				&& vast.getAd().getWrapper().getVastAdTagURI()!=null
				&& countWrapper<(MAX_WRAPPER)){
			// The counter is raised before the request, so a failed hop still counts toward
			// MAX_WRAPPER.
			countWrapper++;
			try{
				Log.i(TAG, "countWrapper=" + countWrapper);
				InputStream isWrapper = generateGetRequest(vast.getAd().getWrapper().getVastAdTagURI(), I3Config.CONTENT_TYPE_XML);
				vast = (Vast)xstream.fromXML(isWrapper);
				isWrapper.close();
				// A parsed document without an Ad is not added, but vast still points to it, so
				// the loop condition ends the chain.
				if(vast!=null && vast.getAd()!=null){//xml vast ok and contains ad
					vastList.add(vast);
				}
			}catch(Exception e){
				Log.e(TAG, "Error getting vast wrapper",e);
				break;
			}
		}
	}
	
	/**
	 * Only the first creative of the last document is inspected. When it has neither media files
	 * nor nonlinear entries, the list is published and error pixels are sent. The method then
	 * tries a passback URL and replaces the list contents in place, so the caller's reference sees
	 * the new documents.
	 */
	private void checkErrors(List<Vast> vastList){
		// we check that there are mediaFiles or nonLinear to be shown (* only checking the last vast to avoid errors)
		List<MediaFile> mediaFiles= null;
		List<NonLinear> nonLinearList= null;
		// The list is never empty here, because the caller adds the root document before calling
		// this method.
		int index = vastList.size() - 1;
		try{
			// Any null along this chain throws and is caught, leaving mediaFiles null, which the
			// check below treats as having no media.
			mediaFiles = vastList.get(index).getAd().getInLine().getCreatives().getCreatives().get(0).getLinear().getMediaFiles().getMediaFiles();
		}catch(Exception e){
			Log.e(TAG, "Error getting mediaFiles");
		}
		try{
			nonLinearList = vastList.get(index).getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds().getNonLinear();
		}catch(Exception e){
			Log.e(TAG, "Error getting nonLinearList");
		}
		if(mediaFiles!=null && mediaFiles.size()>0){
			Log.i(TAG, "we have mediafiles");
			return;
		}else if(nonLinearList!=null && nonLinearList.size()>0){
			Log.i(TAG, "we have nonLinearList");
			return;
		}else{
			// This must be assigned before sendVastErrors runs, because that method reads only
			// this static field.
			VastConfig.vastList = vastList;
			sendVastErrors(context);
			try{
				// The passback is read only from the wrapper's first extension. If the last
				// document is inline, getWrapper() returns null, the call throws, the error is
				// logged, and the list stays unchanged.
				if(vastList.get(index).getAd().getWrapper().getExtensions().getExtensions().get(0).getPassback()!=null){
					// Runs the full fetch flow again, including its own wrapper following and
					// checkErrors, so a passback can itself lead on to a further passback.
					List<Vast> passbackList = new VastHandler(vastList.get(index).getAd().getWrapper().getExtensions().getExtensions().get(0).getPassback(), context).getDataListHttpClient();
					vastList.clear();
					vastList.addAll(passbackList);
				}
			}catch(Exception e){
				Log.e(TAG, "Error getting vast from passpack", e);
			}
		}
	}

	public String getMediaFileUrl(List<Vast> vastList, boolean hq, boolean multiDevice){
		String mediaFileUrl = null;  	
		if(multiDevice){
			mediaFileUrl = getMediaFileUrlByDevice(vastList, hq);
		}else{
			mediaFileUrl = getMediaFileUrlByPosition(vastList, hq);
		}
		return mediaFileUrl;
	}
	
	/**
	 * Picks by document order and does no filtering. When hq is set and there are at least two
	 * files, the second file is used, so with three files it returns index 1. Otherwise it returns
	 * index 0, and it returns "" on failure.
	 */
	public String getMediaFileUrlByPosition(List<Vast> vastList, boolean hq){
		Log.i(TAG, "getMediaFileUrlByPosition");
		String mediaFileUrl = "";  	
		
		if(vastList!=null && vastList.size()>0){
			try{
				int index = vastList.size() - 1;
				List<MediaFile> mediaFiles = vastList.get(index).getAd().getInLine().getCreatives().getCreatives().get(0).getLinear().getMediaFiles().getMediaFiles();
				if(hq && mediaFiles.size()>1){
					mediaFileUrl = mediaFiles.get(1).getUrl();					
				}else{
					mediaFileUrl = mediaFiles.get(0).getUrl();
				}
			}catch(Exception e){
				Log.e(TAG, "Error getting mediaFile url",e);
			}
		}

		return mediaFileUrl;
	}
	
	/**
	 * Uses the Linear creative when one is present. Otherwise it falls back to the nonlinear image
	 * list. It returns "" when the list is empty or any lookup throws.
	 */
	public String getMediaFileUrlByDevice(List<Vast> vastList, boolean hq){
		Log.i(TAG, "getMediaFileUrlByDevice");
		String mediaFileUrl = "";  	
		
		if(vastList!=null && vastList.size()>0){
			try{
				Log.i(TAG, "vastList.size()=" + vastList.size());
				int indexVast = vastList.size() - 1;
				Linear linear = vastList.get(indexVast).getAd().getInLine().getCreatives().getCreatives().get(0).getLinear(); // if linear=null then we prefer to search inside nonLinearAds
				if(linear!=null){// video
					Log.i(TAG, "mediaFile from linear");
					mediaFileUrl = getMediaFileFromLinear(linear, hq);
				}else{// image non linear
					Log.i(TAG, "mediaFile from nonlinear");
					List<NonLinear> nonLinearList = vastList.get(indexVast).getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds().getNonLinear();
					mediaFileUrl = getMediaFileFromNonLinearAds(nonLinearList);
				}
			}catch(Exception e){
				Log.e(TAG, "Error getting mediaFile url",e);
			}
		}

		return mediaFileUrl;
	}

	/**
	 * Rewrites each MediaFile URL in place with cleanString before filtering, so the cleaned URLs
	 * stay in the Vast model. For example, with valid bitrates 1500, 300 and 800, sorting gives
	 * 300, 800, 1500, so hq returns the 1500 URL and non-hq returns the 300 URL. If no file passes
	 * the checks, it returns "".
	 */
	private String getMediaFileFromLinear(Linear linear, boolean hq){
		String mediaFileUrl = "";  	
		List<MediaFile> mediaFiles = linear.getMediaFiles().getMediaFiles();
		Log.i(TAG, "mediaFiles.size()=" + mediaFiles.size());
		List<MediaFile> mediaFilesSorted = new ArrayList<MediaFile>();		
		for (MediaFile mediaFile : mediaFiles) {
			// Cleaning comes first so that the extension and protocol checks test the same string
			// that will be returned.
			mediaFile.setUrl(VastUtils.cleanString(mediaFile.getUrl()));
			if(isValidVideoType(mediaFile) && isValidExtension(mediaFile) && isValidProtocol(mediaFile)){
				mediaFilesSorted.add(mediaFile);
			}
		}
		if(mediaFilesSorted.size()>0){
			Collections.sort(mediaFilesSorted, comparatorMediaFile); 
			for (int i=0; i<mediaFilesSorted.size(); i++) {
				MediaFile mediaFile = mediaFilesSorted.get(i);
				Log.i(TAG, String.format("mediaFilesSorted[%d] bitrate=%d url=%s", i, mediaFile.getBitrate(), mediaFile.getUrl()));
			}
			if(hq){
				mediaFileUrl = mediaFilesSorted.get(mediaFilesSorted.size()-1).getUrl();
				Log.i(TAG, "mediaFilesSorted bitrate=" + mediaFilesSorted.get(mediaFilesSorted.size()-1).getBitrate());
			}else{
				mediaFileUrl = mediaFilesSorted.get(0).getUrl();
				Log.i(TAG, "mediaFilesSorted bitrate=" + mediaFilesSorted.get(0).getBitrate());
			}
		}
		return mediaFileUrl;
	}
	
	/**
	 * Keeps only images whose creative type is in AVAILABLE_IMAGE_TYPES, cleaning each static
	 * resource URL in place. It then sorts by width. For example, with widths 728 and 300, a
	 * tablet gets the 728 image and a phone gets the 300 image. It returns "" when nothing
	 * qualifies.
	 */
	private String getMediaFileFromNonLinearAds(List<NonLinear> nonLinearList){
		String mediaFileUrl = "";  	
		// The device class comes from the global I3Config flag rather than from anything in the
		// VAST data.
		boolean isTablet = I3Config.isTablet;
		Log.i(TAG, "nonLinearList.size()=" + nonLinearList.size());
		List<NonLinear> nonLinearListSorted = new ArrayList<NonLinear>();		
		for (NonLinear nonLinear : nonLinearList) {
			nonLinear.getStaticResource().setUrl(VastUtils.cleanString(nonLinear.getStaticResource().getUrl()));
			if(AVAILABLE_IMAGE_TYPES.contains(nonLinear.getStaticResource().getCreativeType())){
				nonLinearListSorted.add(nonLinear);
			}
		}
		if(nonLinearListSorted.size()>0){
			Collections.sort(nonLinearListSorted, comparatorNonLinear); 
			for (int i=0; i<nonLinearListSorted.size(); i++) {
				NonLinear nonLinear = nonLinearListSorted.get(i);
				Log.i(TAG, String.format("nonLinearListSorted[%d] width=%d url=%s", i, nonLinear.getWidth(), nonLinear.getStaticResource().getUrl()));
			}
			if(isTablet){
				mediaFileUrl = nonLinearListSorted.get(nonLinearListSorted.size()-1).getStaticResource().getUrl();
				Log.i(TAG, "nonLinearList width=" + nonLinearListSorted.get(nonLinearListSorted.size()-1).getWidth());
			}else{
				mediaFileUrl = nonLinearListSorted.get(0).getStaticResource().getUrl();
				Log.i(TAG, "nonLinearList width=" + nonLinearListSorted.get(0).getWidth());
			}
		}
		return mediaFileUrl;
	}
	
	/**
	 * Finds the first nonlinear entry in the last document whose static resource URL contains the
	 * given URL. It returns that entry's declared width and height as RelativeLayout params. The
	 * match relies on the URLs having been cleaned in place earlier by
	 * getMediaFileFromNonLinearAds. It returns null when there is no match or on any error.
	 */
	public ViewGroup.LayoutParams getOverlayDimensions(List<Vast> vastList, String mediaFileUrl) {
		Log.i(TAG, "getOverlayDimension");		
		try{
			if (vastList != null && vastList.size() > 0) {
				Log.i(TAG, "vastList.size()=" + vastList.size());
				int indexVast = vastList.size() - 1;
				List<NonLinear> nonLinearList = vastList.get(indexVast).getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds().getNonLinear();
				for (NonLinear nonLinear : nonLinearList) {
					if (nonLinear.getStaticResource().getUrl().contains(mediaFileUrl)) {
						int viewWidth = nonLinear.getWidth();
						int viewHeight = nonLinear.getHeight();
						return new RelativeLayout.LayoutParams(viewWidth, viewHeight);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG,	"Error getting mediaFile url",e);
		}
		return null;
	}
	
	private boolean isValidVideoType(MediaFile mediaFile){
		return true;
	}
	
	/**
	 * Returns true if the URL ends with any listed extension. A null URL throws inside the loop,
	 * which is logged and yields false.
	 */
	private boolean isValidExtension(MediaFile mediaFile){
		boolean isValid = false;
		try{
			for (String extension : AVAILABLE_FILE_EXTENSIONS) {
				if(mediaFile.getUrl().endsWith(extension)){
					isValid = true;
				}
			}
		}catch(Exception e){
			Log.e(TAG, "Error checking mediaFile url extension",e);
		}
		Log.i(TAG, "mediaFile.getUrl()=" + mediaFile.getUrl());
		Log.i(TAG, "isValidExtension=" + isValid);
		return isValid;
	}
	
	/**
	 * Returns true if the URL starts with any listed protocol. As with the extension check, a null
	 * URL is logged and yields false.
	 */
	private boolean isValidProtocol(MediaFile mediaFile){
		boolean isValid = false;
		try{
			for (String protocol : AVAILABLE_PROTOCOLS) {
				if(mediaFile.getUrl().startsWith(protocol)){
					isValid = true;
				}
			}
		}catch(Exception e){
			Log.e(TAG, "Error checking mediaFile url protocol",e);
		}
		Log.i(TAG, "mediaFile.getUrl()=" + mediaFile.getUrl());
		Log.i(TAG, "isValidProtocol=" + isValid);
		return isValid;
	}
	
	/**
	 * Creates a new client for each call, seeded with the shared cookies. It saves the client's
	 * cookies back after every executed request, whatever the status. It returns the response body
	 * stream only for status 200 or 204, and the caller must close that stream. A null url returns
	 * null without sending a request, and other statuses or any exception also give null.
	 */
	public static InputStream generateGetRequest(String url, String accept) {
		InputStream ins = null;
		if(url!=null){
			try{
				Log.i(TAG, "generateRequest url=" + url);
				// Create a new HttpClient and Get Header
				DefaultHttpClient httpclient = new DefaultHttpClient();
				setCookies(httpclient);					
				HttpGet httpget = new HttpGet(url);
		        httpget.setHeader("Accept", accept);
		        HttpResponse response = httpclient.execute(httpget);
		        
				// keep the cookies for the next requests
				cookies = httpclient.getCookieStore().getCookies();
				
		        // The cookies have already been saved at this point, so they carry over even when
		        // the status below is rejected.
		        StatusLine status = response.getStatusLine();
		        Log.i(TAG, "response=" + status.toString());		        
				int code = status.getStatusCode();
		        if(code==200 || code==204){
			        Log.i(TAG, "Connection ok. Code=" + Integer.toString(code));			        
			        HttpEntity entity = response.getEntity();
			        ins = entity.getContent();
					
		        }else{
		        	Log.e(TAG, "HTTP Connection Error. Code=" + Integer.toString(code));
		        }
			} catch (MalformedURLException e) {
				Log.e(TAG, "Error creating URL", e);
			} catch (ClientProtocolException e) {
				Log.e(TAG, "HTTP Protocol error", e);
			}  catch (IOException e) {
				Log.e(TAG, "Error creating connection", e);
			}  catch (Exception e) {
				Log.e(TAG, "UNKOWN ERROR", e);
			}
		}
		return ins;						
	}
	
	/**
	 * Adds each shared cookie to the client's store, and does nothing when the shared list is null
	 * or empty.
	 */
	public static void setCookies(DefaultHttpClient httpclient){
		Log.i(TAG, "setCookies");
		if(cookies==null || cookies.isEmpty()){
			Log.i(TAG, "No cookies");
		}else{
			for (int i=0; i<cookies.size(); i++) {
				httpclient.getCookieStore().addCookie(cookies.get(i));
	        }
		}	 
	}
	
	/**
	 * Logs only the name of each cookie in the list it is given, not the shared field.
	 */
	public static void showCookies(List<Cookie> cookies){
		Log.i(TAG, "showCookies");
		if(cookies==null || cookies.isEmpty()){
			Log.i(TAG, "No cookies");
		}else{
			for (int i=0; i<cookies.size(); i++) {
				// only the name is logged, the value may be a session secret
				Log.i(TAG, "cookie[" + i + "]=" + cookies.get(i).getName());
	        }
		}	 
	}
	
	/**
	 * Cleans the URL and starts one pixel service request tagged as audience. Any failure is
	 * logged rather than thrown.
	 */
	public static void sendVastPixelAudience(String url, Context context){
		try{
			Log.i(TAG, "sendVastPixelAudience");
			url = VastUtils.cleanString(url);	
			Intent intentVastPixel = new Intent(context, VastPixelService.class);
			intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE, VastConfig.EXTRA_VAST_PIXEL_TYPE_AUDIENCE);
			intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_URL, url);
			context.startService(intentVastPixel);	
		}catch(Exception e){
			Log.e(TAG, "sendVastPixelAudience", e);
		}
	}
	
	/**
	 * Walks VastConfig.vastList, which this class assigns only inside checkErrors. For each
	 * document it takes the wrapper impressions when a wrapper exists, otherwise the inline ones,
	 * and starts one service request per URL. The try block sits inside the loop, so one malformed
	 * document does not stop the others.
	 */
	public static void sendVastImpressions(Context context){
		Log.i(TAG, "sendVastImpressions");
		if(VastConfig.vastList!= null){
			for (Vast vast : VastConfig.vastList) {
				try{
					Log.i(TAG, "sendVastImpressions vast id=" + vast.getAd().getId());	
					List<Impression> impressions = new ArrayList<Impression>();
					if(vast.getAd().getWrapper()!=null){
						impressions = vast.getAd().getWrapper().getImpressions();
					}else if(vast.getAd().getInLine()!=null){
						impressions = vast.getAd().getInLine().getImpressions();
					}
					
					for (Impression impression : impressions) {
						String url = impression.getUrl();
						url = VastUtils.cleanString(url);						
						
						Intent intentVastPixel = new Intent(context, VastPixelService.class);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE, VastConfig.EXTRA_VAST_PIXEL_TYPE_IMPRESSION);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_URL, url);
						context.startService(intentVastPixel);
					}
				}catch(Exception e){
					Log.e(TAG, "error sending vast impression", e);
				}
			}
		}
	}
	
	/**
	 * Records the event in VastConfig before sending. For each document it reads the first
	 * creative, preferring the Linear tracking events over the nonlinear ones, and sends only the
	 * entries whose event string equals the given one exactly. The type extra carries the tracking
	 * type, a space, then the event.
	 */
	public static void sendVastTracking(String event, Context context){
		VastConfig.vastTrackingPosition = event;
		if(VastConfig.vastList!= null){
			for (Vast vast : VastConfig.vastList) {
				try{
					Log.i(TAG, "sendVastTracking vast id=" + vast.getAd().getId());	
					List<Tracking> trackings = new ArrayList<Tracking>();
					if(vast.getAd().getWrapper()!=null){
						Log.i(TAG, "sendVastTracking wrapper");
						if(vast.getAd().getWrapper().getCreatives().getCreatives().get(0).getLinear()!=null){
							trackings = vast.getAd().getWrapper().getCreatives().getCreatives().get(0).getLinear().getTrackingEvents().getTrackings();
						}else if(vast.getAd().getWrapper().getCreatives().getCreatives().get(0).getNonLinearAds()!=null){
							trackings = vast.getAd().getWrapper().getCreatives().getCreatives().get(0).getNonLinearAds().getTrackingEvents().getTrackings();
						}
					}else if(vast.getAd().getInLine()!=null){
						Log.i(TAG, "sendVastTracking inline");
						if(vast.getAd().getInLine().getCreatives().getCreatives().get(0).getLinear()!=null){
							trackings = vast.getAd().getInLine().getCreatives().getCreatives().get(0).getLinear().getTrackingEvents().getTrackings();
						}else if(vast.getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds()!=null){
							trackings = vast.getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds().getTrackingEvents().getTrackings();
						}
					}
					
					for (Tracking tracking : trackings) {
						if(event.equals(tracking.getEvent())){
							Log.i(TAG, "sendVastTracking event=" + tracking.getEvent());	
							String url = tracking.getUrl();
							url = VastUtils.cleanString(url);			
							// Only tracking URLs are encoded after cleaning. The impression,
							// click, error and audience pixels are sent after cleaning alone.
							url = VastUtils.getEncodedURL(url); // encode url		
							
							Intent intentVastPixel = new Intent(context, VastPixelService.class);
							intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE, VastConfig.EXTRA_VAST_PIXEL_TYPE_TRACKING + " " + event);
							intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_URL, url);
							context.startService(intentVastPixel);
						}
					}
				}catch(Exception e){
					Log.e(TAG, "error sending vast tracking", e);
				}
			}
		}
	}
	
	/**
	 * For wrappers this assumes a Linear creative; if there is none, the chain throws and that
	 * document is skipped. For inline ads it uses the Linear video clicks, or else the click
	 * trackings of the first nonlinear entry.
	 */
	public static void sendVastClicks(Context context){
		if(VastConfig.vastList!= null){
			for (Vast vast : VastConfig.vastList) {
				try{
					Log.i(TAG, "sendVastClicks vast id=" + vast.getAd().getId());	
					List<ClickTracking> clickTrackings = new ArrayList<ClickTracking>();
					if(vast.getAd().getWrapper()!=null){
						clickTrackings = vast.getAd().getWrapper().getCreatives().getCreatives().get(0).getLinear().getVideoClicks().getClickTrackings();
					}else if(vast.getAd().getInLine()!=null){
						if(vast.getAd().getInLine().getCreatives().getCreatives().get(0).getLinear()!=null){
							clickTrackings = vast.getAd().getInLine().getCreatives().getCreatives().get(0).getLinear().getVideoClicks().getClickTrackings();
						}else{
							clickTrackings = vast.getAd().getInLine().getCreatives().getCreatives().get(0).getNonLinearAds().getNonLinear().get(0).getClickTrackings();
						}
					}
					
					for (ClickTracking clickTracking : clickTrackings) {
						String url = clickTracking.getUrl();
						url = VastUtils.cleanString(url);			
						
						Intent intentVastPixel = new Intent(context, VastPixelService.class);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE, VastConfig.EXTRA_VAST_PIXEL_TYPE_CLICK);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_URL, url);
						context.startService(intentVastPixel);
					}
				}catch(Exception e){
					Log.e(TAG, "error sending vast click", e);
				}
			}
		}
	}
	
	/**
	 * Sends each error URL from every document in VastConfig.vastList, taking it from the wrapper
	 * when present, otherwise from the inline ad. checkErrors calls this method right after
	 * publishing the list.
	 */
	public static void sendVastErrors(Context context){
		if(VastConfig.vastList!= null){
			for (Vast vast : VastConfig.vastList) {
				try{
					Log.i(TAG, "sendVastErrors vast id=" + vast.getAd().getId());	
					List<com.quatabex.vast.model.Error> errors = new ArrayList<com.quatabex.vast.model.Error>();
					if(vast.getAd().getWrapper()!=null){
						errors = vast.getAd().getWrapper().getErrors();
					}else if(vast.getAd().getInLine()!=null){
						errors = vast.getAd().getInLine().getErrors();
					}
					
					for (com.quatabex.vast.model.Error error : errors) {
						String url = error.getUrl();
						url = VastUtils.cleanString(url);			
						
						Intent intentVastPixel = new Intent(context, VastPixelService.class);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_TYPE, VastConfig.EXTRA_VAST_PIXEL_TYPE_ERROR);
						intentVastPixel.putExtra(VastConfig.EXTRA_VAST_PIXEL_URL, url);
						context.startService(intentVastPixel);
					}
				}catch(Exception e){
					Log.e(TAG, "error sending vast error", e);
				}
			}
		}
	}
}
