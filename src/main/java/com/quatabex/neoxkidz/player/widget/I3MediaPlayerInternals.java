/*
 * Each helper looks up a MediaPlayer method by name at run time and returns null or false when the
 * lookup or the call fails. getMethod searches the runtime class and its supertypes for public
 * methods only. The catches swallow reflection failures, so a false result cannot be told apart
 * from a call that was never made.
 */
package com.quatabex.neoxkidz.player.widget;

import android.media.MediaPlayer;
import android.media.Metadata;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Calls non-public MediaPlayer methods through reflection; failures are ignored.
public class I3MediaPlayerInternals {

	/**
	 * Both flags are passed through unchanged; the result is null when the method is absent, not
	 * accessible, or throws.
	 */
	public static Metadata getMetadata(final MediaPlayer mp, boolean update_only, boolean apply_filter) {
		Metadata data = null; 
		try {
			Method method = mp.getClass().getMethod("getMetadata", boolean.class, boolean.class);
			data = (Metadata) method.invoke(mp, update_only, apply_filter);
		} catch (NoSuchMethodException e) {


		} catch (IllegalAccessException e) {


		} catch (InvocationTargetException e) {


		}
		
        return data;
    }
	
	public static boolean suspend(final MediaPlayer mp) {
		boolean result = false; 
		try {
			Method method = mp.getClass().getMethod("suspend");
			// The Boolean is unboxed on assignment; a null return would raise
			// NullPointerException, which none of the three catches handle.
			result = (Boolean) method.invoke(mp);
		} catch (NoSuchMethodException e) {


		} catch (IllegalAccessException e) {


		} catch (InvocationTargetException e) {


		}
		
        return result;
    }
	
	
	/**
	 * Mirrors suspend: false means either the call returned false or it could not be made.
	 */
	public static boolean resume(final MediaPlayer mp) {
		boolean result = false; 
		try {
			Method method = mp.getClass().getMethod("resume");
			result = (Boolean) method.invoke(mp);
		} catch (NoSuchMethodException e) {


		} catch (IllegalAccessException e) {


		} catch (InvocationTargetException e) {


		}
		
        return result;
    }
}
