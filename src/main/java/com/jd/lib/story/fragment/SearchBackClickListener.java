/*
 * Handles the search back button: in mCurState 0 or 1 it leaves via gobackEdit; in any other state
 * it clears the search text, restores mLastState and hides the keyboard.
 */
package com.jd.lib.story.fragment;

import android.view.View;

import com.jd.lib.story.util.CommonUtil;

class SearchBackClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;
	
	SearchBackClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.mCurState == 0 || fragment.mCurState == 1) {
			fragment.gobackEdit();
		} else {
			fragment.mSearchTextView.setText("");
			fragment.changeGroupViewState(fragment.mLastState, true);
			CommonUtil.hideSystemKeyBoard(fragment.getActivity(), fragment.mSearchTextView);
		}
	}
}
