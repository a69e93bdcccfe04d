/*
 * Baby variant of the section detail screen. It keeps the parent's loading, grid and click
 * handling. Instead of header colours from the CSS definition, it paints a fixed white header with
 * turquoise description text, uses its own layout, and swaps the info toggle icons for baby
 * versions.
 */
package com.quatabex.neoxkidz.controller.baby;

import android.graphics.Color;
import android.view.View;

import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.kidz.DetailKidzActivity;

/**
 * Pantalla de detalle de contenido "Baby"
 */
public class DetailBabyActivity extends DetailKidzActivity {

    @Override
    protected void setLayoutHeaderColor() {
        // The parent's onCreate calls this in place of its own version, so def is looked up but
        // not used for colours here.
        layoutHeader.setBackgroundColor(Color.WHITE);
        textViewDescription.setTextColor(getResources().getColor(R.color.turquoise_baby));
        if (getResources().getBoolean(R.bool.is_tablet)) {
            layoutLight.setBackgroundColor(getResources().getColor(R.color.turquoise_dark));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_baby_detail;
    }

    @Override
    protected void switchInfo() {
        // Same toggle as the parent, but with baby icons. The info icon shows while the
        // description is hidden, and the closing icon shows while it is visible.
        if (textViewDescription.getVisibility() == View.VISIBLE) {
            textViewDescription.setVisibility(View.GONE);
            imageViewInfo.setImageResource(R.drawable.ico_info_baby);
        }
        else {
            textViewDescription.setVisibility(View.VISIBLE);
            imageViewInfo.setImageResource(R.drawable.ico_info_cierre_baby);
        }
    }
}
