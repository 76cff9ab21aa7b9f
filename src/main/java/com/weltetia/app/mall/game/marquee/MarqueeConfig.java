package com.weltetia.app.mall.game.marquee;

import android.graphics.Bitmap;

/**
 * The game's levels and texts. Ten icons stand in two rows of five: 0 to 4 on the top row, 5 to 9
 * below. The icons move round a ring (0, 1, 2, 3, 4 along the top, then 9, 8, 7, 6, 5 back along
 * the bottom); each step moves every icon {@code stride} places, clockwise, or anticlockwise when
 * {@code direction} is true.
 */
public class MarqueeConfig {
	private static final int[] RING = { 0, 1, 2, 3, 4, 9, 8, 7, 6, 5 };

	/** The difficulty type (1 to 5, anything else the fastest) of each level. */
	public int[] levelTypes = new int[0];
	public String[] hideTips = new String[0];
	public String[] findTips = new String[0];
	/** Result text per level; "%s" in it takes the result that the host hands in. */
	public String[] resultTexts = new String[0];
	public String continueResult = "";
	public String flauntResultPrefix = "";
	public String flauntResultSuffix = "";
	/** The face of the icon to find, the face of a wrong pick and the face that covers them all, per level. */
	public Bitmap[] stopIconBitmaps = new Bitmap[0];
	public Bitmap[] wrongIconBitmaps = new Bitmap[0];
	public Bitmap[] coverIconBitmaps = new Bitmap[0];

	public String getHideTips(int level) {
		return item(hideTips, level);
	}

	public String getFindTips(int level) {
		return item(findTips, level);
	}

	public String getResultText(int level, String result) {
		String text = item(resultTexts, level);
		return text == null ? result : text.replace("%s", result == null ? "" : result);
	}

	public Bitmap getStopIconBitmap(int level) {
		return item(stopIconBitmaps, level);
	}

	public Bitmap getWrongIconBitmap(int level) {
		return item(wrongIconBitmaps, level);
	}

	public Bitmap getCoverIconBitmap(int level) {
		return item(coverIconBitmaps, level);
	}

	/** The icon where the one at {@code fromPosition} stands after {@code steps} steps (negative steps go back). */
	public int getStopPosition(int fromPosition, int steps, int stride, boolean direction) {
		return RING[ringIndex(fromPosition, steps * stride, direction)];
	}

	/** The offset, in columns and rows, from icon {@code index} to the place one step ahead. */
	public int[] getIconOffset(int index, int stride, boolean direction) {
		int to = RING[ringIndex(index, stride, direction)];
		return new int[] { to % 5 - index % 5, to / 5 - index / 5 };
	}

	private static int ringIndex(int position, int places, boolean direction) {
		int start = 0;
		while (RING[start] != position) {
			start++;
		}
		return Math.floorMod(start + (direction ? -places : places), RING.length);
	}

	/** The level's entry, the last one past the end, or null when there is none. */
	private static <T> T item(T[] items, int level) {
		return items.length == 0 ? null : items[Math.min(Math.max(level, 0), items.length - 1)];
	}
}
