package com.quatabex.neoxkidz.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.api.ApiClient;
import com.quatabex.neoxkidz.app.I3App;
import com.quatabex.neoxkidz.model.ColorList;
import com.quatabex.neoxkidz.model.CssDefinition;
import com.quatabex.neoxkidz.model.MainMenuItem;
import com.quatabex.neoxkidz.util.FontCache;
import com.quatabex.neoxkidz.view.roundedimageview.RoundedColorDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows main menu rows. Rows whose CSS class contains "cuentos", "concurso" or "juego" are dropped
 * before the adapter sees them.
 */
public class MainMenuAdapter extends ArrayAdapter<MainMenuItem>{

	private final boolean kidz;
	private final static String FORMAT_MENU_ICON = "http://static.kidsvideo.example/img/app-componentes/ico_%s_menu.png";
	private final ColorList colorList;
	private static final String TAG = "MainMenuListAdapter";

	public MainMenuAdapter(Context context, List<MainMenuItem> objects, boolean kidz) {
		// The adapter holds the filtered copy, so positions index the filtered list, not the list
		// passed in.
		super(context, 0, filterMenuRows(objects));
		this.kidz = kidz;
		// This is read once, so the colour list must already be loaded when the adapter is built
		// (see ApiClient.isInitialDataLoaded).
		colorList = ApiClient.getInstance().getColorList();
	}

	private static List<MainMenuItem> filterMenuRows(List<MainMenuItem> objects) {
		ArrayList<MainMenuItem> list = new ArrayList<MainMenuItem>();
		for (MainMenuItem item : objects) {
			String cls = item.getCssClass();
			// This is a substring match: a class containing any of these words anywhere is
			// dropped.
			if (!cls.contains("cuentos") && !cls.contains("concurso") && !cls.contains("juego")) list.add(item);
		}
		return list;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		MainMenuItem item = getItem(position);
		if (convertView==null) {
	        // The layout depends on kidz, which is fixed per adapter, so a recycled view always
	        // has the matching layout.
	        convertView = View.inflate(getContext(), kidz ? R.layout.item_kidz_mainmenu : R.layout.item_baby_mainmenu, null);
		}
		
		// Text colour and icon background are applied only when a CSS definition with colours
		// exists for the class.
		int generalColor = 0;
		boolean hasColors = false;
		
		String cls = item.getCssClass();
		CssDefinition cssDefinition = colorList.getCssDefinition(cls);
		if (cssDefinition != null) {
			if (cssDefinition.getColors() != null) {
				hasColors = true;
				generalColor = cssDefinition.getColors().getGeneralAsInt();
			}
		}

		// set texts and fonts
        TextView textViewName = (TextView)convertView.findViewById(R.id.textViewName);
        textViewName.setText(item.getName());
        textViewName.setTypeface(FontCache.getInstance(getContext()).getTypeface(FontCache.Font.NUNITO_BOLD));

        // set icons
        ImageView imageViewIcon = (ImageView)convertView.findViewById(R.id.imageViewIcon);
		String iconResource = getImageResource(item, cssDefinition);
		// For example, resource "7" gives .../ico_7_menu.png.
		String imageUrl = String.format(FORMAT_MENU_ICON, iconResource);
		Log.d("url", imageUrl);
		
		I3App application = (I3App)getContext().getApplicationContext();
		application.loadImageNoCrop(imageUrl, imageViewIcon);
		
		if (hasColors) {
			// dynamic color round rect
			textViewName.setTextColor(generalColor);
			RoundedColorDrawable drawable = new RoundedColorDrawable(generalColor);
			
			imageViewIcon.setBackgroundDrawable(drawable);
		}
		
		return convertView;
	}

	/**
	 * Gives the resource used to fetch the menu icon: "7" for the
	 * kid info class, "106" for the other info class, the id
	 * of the class definition otherwise, and null with no definition.
	 * @param item
	 * @param definition
	 * @return
	 */
	private String getImageResource(MainMenuItem item,
			CssDefinition definition) {
		String cls = item.getCssClass();
		boolean kid = cls.contains("kid");
		boolean info = cls.contains("informacion");
		// Info rows use fixed icon ids ("7" when the class also contains "kid"). Every other row
		// takes its id from the definition, if it has one.
		return info ? (kid ? "7" : "106") : (definition != null ? ""+definition.getId() : null);
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
}
