/*
 * Switches the fragment to group view state 2 when the search field gains focus; losing focus
 * changes nothing.
 */
package com.jd.lib.story.fragment;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final ImgSelectFragment fragment;
	
	SearchFocusListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.changeGroupViewState(2, false);
		}
	}
}
