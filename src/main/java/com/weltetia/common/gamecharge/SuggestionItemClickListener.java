package com.weltetia.common.gamecharge;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of a form field's remembered values picks that value.
 */
final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	private final MyEditText editText;

	SuggestionItemClickListener(MyEditText editText) {
		this.editText = editText;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		editText.suggestionListener.onSuggestionSelected((String) parent.getItemAtPosition(position));
	}
}
