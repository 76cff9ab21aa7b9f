package com.weltetia.common.jdtravel.dateview;

/**
 * The items that a WheelView shows: their count, the text of each and the length of the
 * longest, which sizes the wheel.
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
