/*
 * On each touch of the account field, reports the field's inputKey to the callback and shows
 * suggestions: the full list when the field is empty, or the list filtered by the current text.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class CountTouchListener implements View.OnTouchListener {

	final GameCountEditLay countEditLay;
	
	CountTouchListener(GameCountEditLay countEditLay) {
		this.countEditLay = countEditLay;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Runs for every touch event the field receives, not only the first press.
		countEditLay.callback.onMessage(countEditLay.inputKey);
		String prefix = countEditLay.inputEdit.getText().toString();
		if(TextUtils.isEmpty(prefix)){
			countEditLay.refreshSuggestions();
		}else{
			countEditLay.filterSuggestions(prefix);
		}
		// Returning false leaves the touch unconsumed, so the field still takes focus, places its
		// cursor and opens the keyboard.
		return false;
	}
}
