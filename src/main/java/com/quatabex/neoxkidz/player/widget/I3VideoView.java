package com.quatabex.neoxkidz.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The player's VideoView. isSeeking is true from seekTo until the player reports the seek
 * complete, so that TimeHandler skips its subtitle and ad checks meanwhile.
 */
public class I3VideoView extends VideoView {

	public boolean isSeeking;

	public I3VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void seekTo(int msec) {
		isSeeking = true;
		super.seekTo(msec);
	}

	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						isSeeking = false;
					}
				});
				if (listener != null) {
					listener.onPrepared(mp);
				}
			}
		});
	}
}
