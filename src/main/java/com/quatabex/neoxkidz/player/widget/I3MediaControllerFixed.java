/*
 * Adds a row of toggles at the top end of the controller each time it is anchored. The subtitles
 * toggle records its state and shows or hides VideoViewActivity.textViewSubs. The V.O. toggle sets
 * VideoViewActivity.currentVideoUrl from videoInfo's getUrlVideoVo or getUrlVideoEs and passes it
 * to setCurrentVideoUrl. Both listeners use VideoViewActivity's static fields, so those fields
 * must be set before any toggle is used.
 */
package com.quatabex.neoxkidz.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ToggleButton;

import com.quatabex.neoxkidz.player.activities.VideoViewActivity;

/**
 * The player's MediaController with a subtitles toggle and a V.O. toggle, each left out when its
 * flag says it is hidden.
 */
public class I3MediaControllerFixed extends MediaController {

	/**
	 * Public so other code can read it; it starts false and only the subtitles toggle changes it.
	 */
	public boolean toggleButtonSubsActive;

	private final boolean toggleButtonSubsHidden;
	private final boolean toggleButtonVoHidden;

	public I3MediaControllerFixed(Context context, boolean toggleButtonSubsHidden, boolean toggleButtonVoHidden) {
		super(context);
		this.toggleButtonSubsHidden = toggleButtonSubsHidden;
		this.toggleButtonVoHidden = toggleButtonVoHidden;
	}

	@Override
	public void setAnchorView(View view) {
		// Runs super first so the controller's own layout exists before the toggle row is added on
		// top of it.
		super.setAnchorView(view);
		LinearLayout toggles = new LinearLayout(getContext());
		// With both hidden flags true, the row is still added but stays empty.
		if (!toggleButtonSubsHidden) {
			toggles.addView(newToggle("SUBS", new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					// Toggles start unchecked and the listener fires only on a change, so nothing
					// happens until the first tap.
					toggleButtonSubsActive = isChecked;
					VideoViewActivity.textViewSubs.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				}
			}));
		}
		if (!toggleButtonVoHidden) {
			toggles.addView(newToggle("V.O.", new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					// videoInfo must be non-null by the time this toggle is tapped; checked picks
					// the V.O. URL and unchecked the Es URL.
					VideoViewActivity.currentVideoUrl = isChecked ? VideoViewActivity.videoInfo.getUrlVideoVo()
							: VideoViewActivity.videoInfo.getUrlVideoEs();
					VideoViewActivity.setCurrentVideoUrl(VideoViewActivity.currentVideoUrl);
				}
			}));
		}
		// Uses FrameLayout params because MediaController is a FrameLayout; TOP and END put the
		// row in the top right corner in left-to-right layouts.
		addView(toggles, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.END));
	}

	/**
	 * Sets the same label for the on, off and current text, so the label never changes and only
	 * the checked look shows the state.
	 */
	private ToggleButton newToggle(String text, CompoundButton.OnCheckedChangeListener listener) {
		ToggleButton toggle = new ToggleButton(getContext());
		toggle.setText(text);
		toggle.setTextOn(text);
		toggle.setTextOff(text);
		toggle.setOnCheckedChangeListener(listener);
		return toggle;
	}
}
