/*
 * Forwards a click to the fragment's HideDelView, passing nothing from the clicked view.
 */
package com.jd.lib.story.fragment;

import android.view.View;

class HideDelClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;
	
	HideDelClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.HideDelView();
	}
}
