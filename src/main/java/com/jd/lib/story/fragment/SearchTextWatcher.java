/*
 * Updates the search view state as the text changes: 0 when the text is empty, 1 otherwise.
 */
package com.jd.lib.story.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.corelib.utils.Log;

class SearchTextWatcher implements TextWatcher {
	final ImgSelectFragment fragment;
	
	SearchTextWatcher(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int counts) {
		Log.i("ImgSelectFragment", "s---------------------->" + s);
		Log.i("ImgSelectFragment", "start---------------------->" + start);
		Log.i("ImgSelectFragment", "before---------------------->" + before);
		Log.i("ImgSelectFragment", "counts---------------------->" + counts);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Typing a character in mCurState 2 gives search state 1 and group state 3; the same
		// keystroke in state 4 changes only the search state.
		if (s.length() <= 0) {
			fragment.changSearchViewState(0);
		} else {
			fragment.changSearchViewState(1);
			if (fragment.mCurState == 2 || fragment.mCurState == 3) {
				fragment.changeGroupViewState(3, false);
			}
		}
	}
}
