package com.weltetia.common.jdtravel.dateview;

/**
 * Told the new current item each time a WheelView moves to another item.
 */
public interface OnWheelChangedListener {

	void onChanged(int newIndex);
}
