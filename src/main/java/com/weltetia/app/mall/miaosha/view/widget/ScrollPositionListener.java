/*
 * Callback that hands its implementer a new position as an int.
 */
package com.weltetia.app.mall.miaosha.view.widget;

public interface ScrollPositionListener {
	void onPositionChanged(int position);
}
