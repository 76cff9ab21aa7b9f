/*
 * Clears the fragment's search text field whenever the attached view is clicked.
 */
package com.jd.lib.story.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;
	
	ClearTextClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.mSearchTextView.setText("");
	}
}
