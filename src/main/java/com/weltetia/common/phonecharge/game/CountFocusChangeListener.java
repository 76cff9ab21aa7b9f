/*
 * Switches the account input between its editing and idle states as focus changes. On gaining
 * focus it clears the hint, picks a numeric or text keyboard from the field's label, scrolls the
 * field into view, reports the field's inputKey to the callback, and shows the clear icon if text
 * is present. On losing focus it restores hintText and hides the clear icon.
 */
package com.weltetia.common.phonecharge.game;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

class CountFocusChangeListener implements View.OnFocusChangeListener {

	final GameCountEditLay countEditLay;
	
	CountFocusChangeListener(GameCountEditLay countEditLay) {
		this.countEditLay = countEditLay;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			countEditLay.inputEdit.setHint("");
			// Only the field named 手机号码 gets a numeric keyboard; every other name gets plain text.
			if("手机号码".equals(countEditLay.getName())){
				countEditLay.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}else{
				countEditLay.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			countEditLay.scrollToInput();		
			countEditLay.callback.onMessage(countEditLay.inputKey);
			
			// The clear icon appears on focus only when there is already text to clear.
			if(!TextUtils.isEmpty(countEditLay.inputEdit.getText().toString())){
				countEditLay.cancelIcon.setVisibility(View.VISIBLE);
			}
		}else{
			countEditLay.inputEdit.setHint(countEditLay.hintText);
			countEditLay.cancelIcon.setVisibility(View.GONE);
		}
	}
}
