/*
 * Describes repeating placement patterns for a GridLayout. Each guide holds a cycle of GridSpec
 * cells, and getGridSpecForPosition maps a child index to a cell, moving later cycles along the
 * growth axis by the repetitions count. Divisions is the fixed cross-axis size, which
 * GridLayoutHelper applies as the column or row count.
 */
package com.quatabex.neoxkidz.view;

public class GridGuide {
	
	/**
	 * The nine cells tile three rows by four columns, so position 9 reuses the first cell shifted
	 * to column 4.
	 */
	public static GridGuide GRID_TABLET = new GridGuide(3, 4, Orientation.HORIZONTAL, 
			//layout 0
			new GridSpec(0, 1, 0, 1),
			new GridSpec(1, 1, 0, 1),
			new GridSpec(2, 1, 0, 1),
			new GridSpec(0, 1, 1, 2),
			new GridSpec(1, 2, 1, 1),
			new GridSpec(1, 1, 2, 1),
			new GridSpec(2, 1, 2, 2),
			new GridSpec(0, 1, 3, 1),
			new GridSpec(1, 1, 3, 1)
			
			);
	
	public static GridGuide GRID_MOBILE = generateMobileGrid();
	
	public static GridGuide GRID_DETAIL_MOBILE = new GridGuide(2, 1, Orientation.VERTICAL, 
			//layout 0
			new GridSpec(0, 1, 0, 1),
			new GridSpec(0, 1, 1, 1)			
			);
	
	public static GridGuide GRID_DETAIL_TABLET = new GridGuide(1, 1, Orientation.HORIZONTAL, 
			//layout 0
			new GridSpec(0, 1, 0, 1)		
			);

	// One large cell spanning two columns, followed by two-column rows of single cells
	private static GridGuide generateMobileGrid() {
		GridSpec[] spec = new GridSpec[1997];
		spec[0] = new GridSpec(0, 2, 0, 2);
		for(int i=1; i<spec.length; i++) {
			// The cells after the first fill rows in pairs starting at row 2: i=1 is row 2 column
			// 0, i=2 is row 2 column 1, and i=1996 is row 999 column 1.
			int row = ((i-1)/2) + 2;
			int column = (i-1)%2;
			spec[i] = new GridSpec(row, 1, column, 1);
		}
		// The pattern uses rows 0 to 999, so shifting each cycle of 1997 cells by 1000 rows places
		// it directly below the previous one.
		return new GridGuide(2, 1000, Orientation.VERTICAL, spec);
	}

	public static enum Orientation {
		HORIZONTAL,
		VERTICAL
	}

	private final int divisions;
	private final int repetitions;
	private final Orientation orientation;
	private final GridSpec[] guide;

	GridGuide(int divisions, int repetitions, Orientation orientation, GridSpec...guide) {
		this.divisions = divisions;
		this.repetitions = repetitions;
		this.orientation = orientation;
		this.guide = guide;
	}
	
	public GridSpec getGridSpecForPosition(int position) {
		// The position modulo the pattern length picks the cell, and the quotient counts completed
		// cycles; only the start on the growth axis moves, and spans are kept.
		GridSpec spec = guide[position%guide.length];
		int rowStart = spec.getRowStart();
		int columnStart = spec.getColumnStart();
		int repeat = position/guide.length;
		if(orientation == Orientation.VERTICAL) {
			rowStart += repetitions*repeat;
		} else {
			columnStart += repetitions*repeat;
		}
		return new GridSpec(
				rowStart, spec.getRowSpan(),
				columnStart, spec.getColumnSpan()
				);
	}
	
	public Orientation getOrientation() {
		return orientation;
	}

	public int getDivisions() {
		return divisions;
	}
}
