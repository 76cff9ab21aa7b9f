/*
 * Forwards a click to the fragment's gobackEdit, with no other work of its own.
 */
package com.jd.lib.story.fragment;

import android.view.View;

class GobackClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;

	GobackClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.gobackEdit();
	}
}
