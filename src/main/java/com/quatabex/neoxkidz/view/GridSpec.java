/*
 * Immutable cell placement with a zero-based start row and column and the number of rows and
 * columns the cell spans. GridLayoutHelper turns these values into GridLayout specs, and toString
 * renders the fields as JSON through Gson.
 */
package com.quatabex.neoxkidz.view;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class GridSpec {
	@Expose private final int rowStart;
	@Expose private final int rowSpan;
	@Expose private final int columnStart;
	@Expose private final int columnSpan;

	public GridSpec(int rowStart, int rowSpan, int columnStart, int columnSpan) {
		this.rowStart = rowStart;
		this.rowSpan = rowSpan;
		this.columnStart = columnStart;
		this.columnSpan = columnSpan;
	}

	public int getRowStart() {
		return rowStart;
	}
	
	public int getRowSpan() {
		return rowSpan;
	}

	public int getColumnStart() {
		return columnStart;
	}
	
	public int getColumnSpan() {
		return columnSpan;
	}

	@Override
	public String toString()
	{
		return new Gson().toJson(this);
	}
}
