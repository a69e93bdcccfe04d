/*
 * Builds one grid item view for an episode, section or audio entry: it inflates a baby or kidz
 * layout, loads the image, sets titles and fonts, then colors the border and icons from the CSS
 * definition in the shared color list. The three parseCssClass overloads run the same steps and
 * differ only in the text they show and in whether the play overlay and subtitle are visible. A
 * class with a colored definition uses its general color; a baby class without one falls back to a
 * fixed turquoise border. Each returned view carries its model object as its tag.
 */
package com.quatabex.neoxkidz.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.app.I3App;
import com.quatabex.neoxkidz.model.Audio;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.CssDefinition;
import com.quatabex.neoxkidz.model.Episode;
import com.quatabex.neoxkidz.model.Section;
import com.quatabex.neoxkidz.view.roundedimageview.RoundedColorDrawable;
import com.quatabex.neoxkidz.view.roundedimageview.RoundedImageView;

import java.util.Locale;

public class CssClassParser {

	/**
	 * %s is filled with the id from getImageResource; String.format writes a null id as the text
	 * "null".
	 */
	private static final String FORMAT_MENU_ICON = "http://static.cdn.example/img/app-componentes/ico_%s_highlight.png";
	
	public static View parseCssClass(final Context context, Episode episode, boolean showIcon, boolean kidzMenu) {
		
		// The color list comes from the ApiClient singleton and is used without a null check, so
		// it must be loaded before any item is built.
		ColorList colorList = ApiClient.getInstance().getColorList();
		String cssClass = episode.getCssClass();
		// These are substring tests, not exact matches: any class containing "neoxkidz" counts as
		// kidz and any containing "baby" as baby, so one class can be both. A null class throws
		// here.
		boolean kidz = cssClass.contains("neoxkidz");
		// The result may be null; the branch below checks it before use.
		CssDefinition cssDefinition = colorList.getCssDefinition(episode.getCssClass());

		boolean baby = episode.getCssClass().contains("baby");
		
		// A fresh view with no parent is inflated on every call; nothing is recycled.
		View itemView = getView(baby, context);

		RoundedImageView imageViewBackground = (RoundedImageView) itemView.findViewById(R.id.imageViewBackground);
		View imageViewNew = itemView.findViewById(R.id.imageViewNew);
		View imageViewPlay = itemView.findViewById(R.id.imageViewPlay);
		TextView textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
		TextView textViewSubtitle = (TextView) itemView.findViewById(R.id.textViewSubtitle);		
		ImageView imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
		View viewIconBackground = itemView.findViewById(R.id.viewIconBackground);
		ImageView imageViewKidz = (ImageView) itemView.findViewById(R.id.imageViewKidz);
		
		FontCache fontCache = FontCache.getInstance(context);
		Typeface nunito = fontCache.getTypeface(FontCache.Font.NUNITO_REGULAR);
		Typeface nunitoBold = fontCache.getTypeface(FontCache.Font.NUNITO_BOLD);
		
		I3App app = (I3App) context.getApplicationContext();
		// The background URL passes through getImageUrl, which adds the image host and the
		// device-sized file suffix.
		app.loadImageWithPlaceholder(getImageUrl(context, episode.getImage()), imageViewBackground, R.drawable.placeholder_mobile_grande);
		
		// The new badge follows the episode flag; the play overlay is always shown for episodes.
		imageViewNew.setVisibility(episode.isNew() ? View.VISIBLE : View.GONE);
		imageViewPlay.setVisibility(View.VISIBLE);
		
		// The title is the show name upper-cased in the device locale; the subtitle is the episode
		// name.
		textViewTitle.setText(episode.getShowName().toUpperCase(Locale.getDefault()));
		textViewSubtitle.setText(episode.getName());
		
		textViewTitle.setTypeface(nunitoBold);
		textViewSubtitle.setTypeface(nunito);

		// Built before the null check below, so getImageResource runs for every item, with or
		// without a definition.
		String iconUrl = String.format(FORMAT_MENU_ICON, 
				getImageResource(cssClass, cssDefinition, (kidzMenu && baby)));

		// Colored branch: the border, icon background and kidz badge all use the definition's
		// general color. Example: a class containing both "neoxkidz" and "baby" that has a
		// definition takes this branch, not the turquoise fallback.
		if (cssDefinition != null && cssDefinition.getColors() != null) {

			int generalColor = cssDefinition.getColors().getGeneralAsInt();

			imageViewBackground.setBorderColor(generalColor);

			// With showIcon false only the border is colored, and the icon views keep their layout
			// defaults.
			if (showIcon) {

				RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(generalColor);
				app.loadImageNoCrop(iconUrl, imageViewIcon);
				imageViewIcon.setBackgroundDrawable(roundedColorDrawable);
				
				// Kidz items also reveal the icon backdrop and a rounded badge in the same color.
				if (kidz) {
					viewIconBackground.setVisibility(View.VISIBLE);
					imageViewKidz.setVisibility(View.VISIBLE);
					viewIconBackground.setBackgroundColor(generalColor);
					RoundedColorDrawable drawable = new RoundedColorDrawable(generalColor);
					imageViewKidz.setBackgroundDrawable(drawable);
				}
			}
		} else if (baby) {

			// Baby items without a usable definition get the fixed turquoise border and an icon
			// with no colored background. The icon id is 9 in the kidz menu, 7 for "informacion"
			// classes, and otherwise null, which puts "null" in the URL.
			imageViewBackground.setBorderColor(context.getResources().getColor(R.color.turquoise_baby));
			
			if (showIcon) {
				
				app.loadImageNoCrop(iconUrl, imageViewIcon);
			}
		}
		
		// Stores the episode on the view so code that holds only the view can recover it.
		itemView.setTag(episode);
		
		return itemView;
	}

	/**
	 * Same steps as the episode overload, but the play overlay and subtitle are hidden; the
	 * description is still written into the hidden subtitle, and the title comes from the section
	 * name.
	 */
	public static View parseCssClass(final Context context, Section section, boolean showIcon, boolean kidzMenu) {
		
		ColorList colorList = ApiClient.getInstance().getColorList();
		String cssClass = section.getCssClass();
		boolean kidz = cssClass.contains("neoxkidz");
		CssDefinition cssDefinition = colorList.getCssDefinition(section.getCssClass());

		boolean baby = section.getCssClass().contains("baby");
		
		View itemView = getView(baby, context);

		RoundedImageView imageViewBackground = (RoundedImageView) itemView.findViewById(R.id.imageViewBackground);
		View imageViewNew = itemView.findViewById(R.id.imageViewNew);
		View imageViewPlay = itemView.findViewById(R.id.imageViewPlay);
		TextView textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
		TextView textViewSubtitle = (TextView) itemView.findViewById(R.id.textViewSubtitle);
		ImageView imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
		View viewIconBackground = itemView.findViewById(R.id.viewIconBackground);
		ImageView imageViewKidz = (ImageView) itemView.findViewById(R.id.imageViewKidz);
		
		FontCache fontCache = FontCache.getInstance(context);
		Typeface nunito = fontCache.getTypeface(FontCache.Font.NUNITO_REGULAR);
		Typeface nunitoBold = fontCache.getTypeface(FontCache.Font.NUNITO_BOLD);
		
		I3App app = (I3App) context.getApplicationContext();
		app.loadImageWithPlaceholder(getImageUrl(context, section.getImage()), imageViewBackground, R.drawable.placeholder_mobile_grande);
		
		imageViewNew.setVisibility(section.isNew() ? View.VISIBLE : View.GONE);
		imageViewPlay.setVisibility(View.GONE);
		textViewSubtitle.setVisibility(View.GONE);
	
		textViewTitle.setText(section.getName().toUpperCase(Locale.getDefault()));
		textViewSubtitle.setText(section.getDescription());
		
		textViewTitle.setTypeface(nunitoBold);
		textViewSubtitle.setTypeface(nunito);

		
		// Built for every section, even when neither branch below loads the icon.
		String iconUrl = String.format(FORMAT_MENU_ICON, 
				getImageResource(cssClass, cssDefinition, (kidzMenu && baby)));

		if (cssDefinition != null && cssDefinition.getColors() != null) {

			int generalColor = cssDefinition.getColors().getGeneralAsInt();

			imageViewBackground.setBorderColor(generalColor);

			if (showIcon) {

				RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(generalColor);
				app.loadImageNoCrop(iconUrl, imageViewIcon);
				imageViewIcon.setBackgroundDrawable(roundedColorDrawable);
				
				if (kidz) {
					viewIconBackground.setVisibility(View.VISIBLE);
					imageViewKidz.setVisibility(View.VISIBLE);
					viewIconBackground.setBackgroundColor(generalColor);
					RoundedColorDrawable drawable = new RoundedColorDrawable(generalColor);
					imageViewKidz.setBackgroundDrawable(drawable);
				}
			}
		} else if (baby) {
			// Same turquoise fallback as the episode overload when the definition or its colors
			// are missing.
			imageViewBackground.setBorderColor(context.getResources().getColor(R.color.turquoise_baby));
			
			if (showIcon) {
				app.loadImageNoCrop(iconUrl, imageViewIcon);
			}
		}
		
		// Tags the view with the section for later lookup.
		itemView.setTag(section);
		
		return itemView;
	}
	
	/**
	 * Same as the episode overload, reading show name, name, image and new flag from the audio
	 * entry; the play overlay stays visible.
	 */
	public static View parseCssClass(final Context context, Audio audio, boolean showIcon, boolean kidzMenu) {
		
		ColorList colorList = ApiClient.getInstance().getColorList();
		String cssClass = audio.getCssClass();
		boolean kidz = cssClass.contains("neoxkidz");
		CssDefinition cssDefinition = colorList.getCssDefinition(audio.getCssClass());

		boolean baby = audio.getCssClass().contains("baby");
		
		View itemView = getView(baby, context);

		RoundedImageView imageViewBackground = (RoundedImageView) itemView.findViewById(R.id.imageViewBackground);
		View imageViewNew = itemView.findViewById(R.id.imageViewNew);
		View imageViewPlay = itemView.findViewById(R.id.imageViewPlay);
		TextView textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
		TextView textViewSubtitle = (TextView) itemView.findViewById(R.id.textViewSubtitle);		
		ImageView imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
		View viewIconBackground = itemView.findViewById(R.id.viewIconBackground);
		ImageView imageViewKidz = (ImageView) itemView.findViewById(R.id.imageViewKidz);
		
		FontCache fontCache = FontCache.getInstance(context);
		Typeface nunito = fontCache.getTypeface(FontCache.Font.NUNITO_REGULAR);
		Typeface nunitoBold = fontCache.getTypeface(FontCache.Font.NUNITO_BOLD);
		
		I3App app = (I3App) context.getApplicationContext();
		app.loadImageWithPlaceholder(getImageUrl(context, audio.getImage()), imageViewBackground, R.drawable.placeholder_mobile_grande);
		
		imageViewNew.setVisibility(audio.isNew() ? View.VISIBLE : View.GONE);
		imageViewPlay.setVisibility(View.VISIBLE);
		
		textViewTitle.setText(audio.getShowName().toUpperCase(Locale.getDefault()));
		textViewSubtitle.setText(audio.getName());
		
		textViewTitle.setTypeface(nunitoBold);
		textViewSubtitle.setTypeface(nunito);

		
		// Formatted for every audio item, even when neither branch below uses it.
		String iconUrl = String.format(FORMAT_MENU_ICON, 
				getImageResource(cssClass, cssDefinition, (kidzMenu && baby)));

		if (cssDefinition != null && cssDefinition.getColors() != null) {

			int generalColor = cssDefinition.getColors().getGeneralAsInt();

			imageViewBackground.setBorderColor(generalColor);

			if (showIcon) {

				RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(generalColor);
				app.loadImageNoCrop(iconUrl, imageViewIcon);
				imageViewIcon.setBackgroundDrawable(roundedColorDrawable);
				
				if (kidz) {
					viewIconBackground.setVisibility(View.VISIBLE);
					imageViewKidz.setVisibility(View.VISIBLE);
					viewIconBackground.setBackgroundColor(generalColor);
					RoundedColorDrawable drawable = new RoundedColorDrawable(generalColor);
					imageViewKidz.setBackgroundDrawable(drawable);
				}
			}
		} else if (baby) {

			// Turquoise fallback for baby audio items without a colored definition.
			imageViewBackground.setBorderColor(context.getResources().getColor(R.color.turquoise_baby));
			
			if (showIcon) {
				
				app.loadImageNoCrop(iconUrl, imageViewIcon);
			}
		}
		
		// Tags the view with the audio entry for later lookup.
		itemView.setTag(audio);
		
		return itemView;
	}
	
	/**
	 * Only the baby flag picks the layout; kidz and all other items share the kidz grid layout.
	 */
	private static View getView(boolean baby, Context context) {
		
		return (baby ? View.inflate(context, R.layout.item_baby_grid, null) : 
					View.inflate(context, R.layout.item_kidz_grid, null));
	}
	
	/**
	 * Joins the relative image path onto the image host, then swaps the size suffix.
	 */
	private static String getImageUrl(Context ctx, String imgUrl) {
		
		String format = "http://image.cdn.example//%s";

		// Swap the default size suffix for the one matching the device type
		boolean isTablet = ctx.getResources().getBoolean(R.bool.is_tablet);
		// Tablets get 17.jpg and phones get 24.jpg, as decided by the R.bool.is_tablet resource.
		String toReplace = (isTablet ? "17.jpg" : "24.jpg");
		
		// Example on a phone: "shows/a1.jpg" becomes ".../shows/a24.jpg". Every "1.jpg" in the URL
		// is replaced, so a name ending in "21.jpg" becomes "224.jpg".
		return String.format(format, imgUrl).replace("1.jpg", toReplace);
	}
	
	/**
	 * Picks the icon id: "9" for baby items in the kidz menu, "7" or "106" for "informacion"
	 * classes with or without "kid", otherwise the definition's id, or null with no definition.
	 * "kid" also matches "neoxkidz".
	 */
	private static String getImageResource(String cssClass, CssDefinition cssDefinition, boolean kidzMenuAndBaby) {
		
		String imgName;
		
		// The kidz-menu baby case wins before the class text is even examined.
		if (kidzMenuAndBaby) {

			imgName = "9";
		} else {
			
			// Both tests are case-sensitive substring checks on the raw class.
			boolean kid = cssClass.contains("kid");
			boolean info = cssClass.contains("informacion");
			
			if (info) {
				imgName = (kid ? "7" : "106");
			} else {
				// The definition id is returned as text, and the caller formats it straight into
				// the icon URL.
				imgName = (cssDefinition != null ? String.valueOf(cssDefinition.getId()) : null);

			}
		}
		
		return imgName;
	}
}
