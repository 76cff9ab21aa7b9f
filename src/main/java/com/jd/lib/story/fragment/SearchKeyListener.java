/*
 * Handles Enter and Back key releases in the search field; all other keys and key-down events
 * return false so default handling continues.
 */
package com.jd.lib.story.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jd.lib.story.util.CommonUtil;
import com.weltetia.app.mall.framework.MallHelper;
import com.weltetia.corelib.utils.Log;

class SearchKeyListener implements View.OnKeyListener {
	final ImgSelectFragment fragment;
	
	SearchKeyListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		int keyAction = event.getAction();
		// Enter release is consumed even when the text is empty, but only non-empty text sets
		// mCurState to 4, switches to group state 1, hides the keyboard and saves the query to
		// history.
		if (keyCode == KeyEvent.KEYCODE_ENTER && keyAction == KeyEvent.ACTION_UP) {
			final String str = fragment.mSearchTextView.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				fragment.mCurState = 4;
				fragment.changeGroupViewState(1, false);
				CommonUtil.hideSystemKeyBoard(fragment.editActivity.getThisActivity(), fragment.mSearchTextView);
				MallHelper.saveHistroy(str);
			}
			Log.i("ImgSelectFragment", "--------------->onKey");
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && keyAction == KeyEvent.ACTION_UP) {
			fragment.mSearchTextView.setText("");
			fragment.changeGroupViewState(fragment.mLastState, true);
			return true;
		}
		return false;
	}
}
