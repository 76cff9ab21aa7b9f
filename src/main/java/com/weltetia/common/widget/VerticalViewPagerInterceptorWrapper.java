/*
 * Holds one public int position set at construction.
 */
package com.weltetia.common.widget;

public class VerticalViewPagerInterceptorWrapper {

	public int mPosition;

	public VerticalViewPagerInterceptorWrapper(int position) {
		mPosition = position;
	}
}
