package com.weltetia.common.widget;

import android.view.View;

import java.util.Map;

/**
 * The screen behind a JDFlipPageLayout: it gives the first page's view, says whether the second
 * page may be reached and when the first page is scrolled to its end, and gives the parameters
 * that the second page loads with.
 */
public interface FlipPageProvider {
	View getHeaderView();

	boolean isFrameEnabled();

	boolean isScrolledToBottom();

	Map getParamsMap();
}
