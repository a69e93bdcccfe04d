/*
 * Places views into a GridLayout according to a GridGuide and sizes every cell from one base
 * dimension. The constructor computes that base from the display size. addView uses the current
 * child count as the guide position, so views must be added through it in order, and clearLayout
 * restarts placement at position 0. getNextGridSpec reports the cell the next addView would use.
 */
package com.quatabex.neoxkidz.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class GridLayoutHelper {
	
	private final float ASPECT_RATIO = 250.0f/180.0f;
	private final GridLayout layout;
	private final GridGuide guide;
	private final int padding;
	private int baseDimen;
	private int screenWidth, screenHeight;

	public GridLayoutHelper(GridLayout layout, GridGuide guide) {
		this.layout = layout;
		this.guide = guide;
		if(this.guide.getOrientation() == GridGuide.Orientation.VERTICAL) {
			layout.setColumnCount(guide.getDivisions());
			layout.setOrientation(GridLayout.VERTICAL);
		} else {
			layout.setRowCount(guide.getDivisions());
			layout.setOrientation(GridLayout.HORIZONTAL);
		}
		Resources resources = layout.getResources();
		// Six density-independent pixels rounded to whole pixels, for example 12 at density 2.
		padding = (int) (6*resources.getDisplayMetrics().density+0.5f);
		Point size = new Point();
		((Activity)layout.getContext()).getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		screenHeight = size.y - getStatusBarHeight(layout.getResources()) - getActionBarSize(layout.getContext()); 
		if(this.guide.getOrientation() == GridGuide.Orientation.VERTICAL) {
			baseDimen = calcBase(screenWidth, padding);
		} else {
			baseDimen = calcBase(screenHeight, padding);
		}
	}
	
	public void clearLayout()
	{
		layout.removeAllViews();
	}
	
	public int getStatusBarHeight(Resources res)  {
	    int result = 0;
	    // Stays 0 when the platform does not define this dimension.
	    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        result = res.getDimensionPixelSize(resourceId);
	    }
	    return result;
	}
	
	public int getActionBarSize(Context ctx)
	{
	    TypedArray styledAttributes = ctx.getTheme().obtainStyledAttributes(
	            new int[] { android.R.attr.actionBarSize });
	    int actionBarSize = (int) styledAttributes.getDimension(0, 0);
	    // The TypedArray has to be recycled after use; the size is 0 when the theme defines no
	    // action bar size.
	    styledAttributes.recycle();

		return actionBarSize;
	}
	
	private int calcBase(int base, int padding) {
		int divisions = guide.getDivisions();
		// Splits the length left after divisions+1 paddings evenly: a width of 720 with padding 12
		// and two divisions gives (720-36)/2 = 342.
		return (base - padding*(divisions+1))/divisions;
	}
	
	public GridSpec getNextGridSpec() {
		return guide.getGridSpecForPosition(layout.getChildCount());
	}
	
	public void addView(View v) {
		int position = layout.getChildCount();
		GridSpec gridSpec = guide.getGridSpecForPosition(position);
		int rowStart = gridSpec.getRowStart();
		int rowSpan = gridSpec.getRowSpan();
		int columnStart = gridSpec.getColumnStart();
		int columnSpan = gridSpec.getColumnSpan();
		GridLayout.Spec rowSpec = GridLayout.spec(rowStart, rowSpan);
		GridLayout.Spec columnSpec = GridLayout.spec(columnStart, columnSpan);
		GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
		int width, height;
		if(guide.getOrientation() == GridGuide.Orientation.VERTICAL) {
			int layoutWidth = ((ViewGroup)layout.getParent()).getWidth();
			// Once the parent has been measured, the base shrinks to fit it, and the reduced value
			// is kept for all later views.
			if(baseDimen > (layoutWidth - padding) && layoutWidth > 0)
			{
				baseDimen = layoutWidth - padding;
			}
			width = baseDimen;
			// The height follows the 250:180 ratio, so a base of 342 gives 246.
			height = (int)(baseDimen/ASPECT_RATIO);
		} else {
			int layoutHeight = ((ViewGroup)layout.getParent()).getHeight();
			if(baseDimen > (layoutHeight - padding) && layoutHeight > 0)
			{
				baseDimen = layoutHeight - padding;
			}
			height = baseDimen;
			width = (int)(baseDimen*ASPECT_RATIO);

		}
		// A spanning cell also covers the paddings between the cells it spans: two columns of 342
		// with padding 12 give 696.
		params.height = height*rowSpan + padding*rowSpan - padding;
		params.width = width*columnSpan + padding*columnSpan - padding;
		params.leftMargin = padding;
		params.topMargin = padding;
		v.setLayoutParams(params);
		layout.addView(v, params);
	}
}
