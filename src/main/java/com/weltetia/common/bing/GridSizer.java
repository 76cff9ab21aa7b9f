package com.weltetia.common.bing;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Fits square grid cells of about the target width across the screen, with the given spacing between and beside
 * them.
 */
public class GridSizer {

	private final int spacing;

	private final int numColumns;

	private final int columnWidth;

	public GridSizer(int targetWidth, int spacing) {
		this.spacing = spacing;
		int width = DPIUtil.getWidth();
		numColumns = Math.max(1, (width - spacing) / (targetWidth + spacing));
		columnWidth = (width - spacing * (numColumns + 1)) / numColumns;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public int getSpacing() {
		return spacing;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	/** The row of a cell position. */
	public int getRow(int position) {
		return position / numColumns;
	}
}
