/*
 * Shows a toast through the fragment's editActivity when clicked, telling the user at least one
 * item must be chosen.
 */
package com.jd.lib.story.fragment;

import android.view.View;

import com.jd.lib.story.util.ShowToast;

class NoSelectionClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;

	NoSelectionClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ShowToast.showToast(fragment.editActivity, "您至少得选择一项！");

	}
}
