/*
 * Extends the platform media controller contract with volume, video URI and fullscreen setters
 * that a player view must implement.
 */
package com.quatabex.neoxkidz.player.widget;

import android.net.Uri;
import android.widget.MediaController;

public interface I3MediaPlayerControl extends MediaController.MediaPlayerControl {

	void setVolume(float leftVolume, float rightVolumen);

	void setVideoURI(Uri videoUri);

	void setFullscreen(boolean isFullscreen);

}
