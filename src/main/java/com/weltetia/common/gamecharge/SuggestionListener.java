package com.weltetia.common.gamecharge;

/**
 * Told which remembered entry the user picked from a suggestion list.
 */
interface SuggestionListener {
	void onSuggestionSelected(String text);
}
