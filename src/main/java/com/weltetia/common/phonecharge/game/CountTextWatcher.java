/*
 * Keeps the clear icon and the suggestion list in step with the account field's text. Per the
 * TextWatcher contract, onTextChanged runs before afterTextChanged, so the icon is updated first;
 * afterTextChanged then stores the text as prefix and filters suggestions.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CountTextWatcher implements TextWatcher {

	final GameCountEditLay countEditLay;
	
	CountTextWatcher(GameCountEditLay countEditLay) {
		this.countEditLay = countEditLay;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The icon is shown only when the text is non-empty and the field has focus, matching the
		// rule in the focus listener.
		if(TextUtils.isEmpty(s)){
			countEditLay.cancelIcon.setVisibility(View.GONE);
		}else{
			if(countEditLay.inputEdit.isFocused()){
				countEditLay.cancelIcon.setVisibility(View.VISIBLE);
			}else{
				countEditLay.cancelIcon.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The stored prefix is shared with the layout, which filters suggestions by it.
		countEditLay.prefix = s.toString();
		// Empty text hides the suggestion list instead of filtering by an empty prefix.
		if(TextUtils.isEmpty(countEditLay.prefix)){
			countEditLay.suggestListLay.setVisibility(View.GONE);
		}else{
			countEditLay.filterSuggestions(countEditLay.prefix);
		}
		// Called after every edit, including one that empties the field.
		countEditLay.callback.onLoginRequested();
	}
}
