package com.weltetia.common.gamecharge;

/**
 * Told which letter of the game list's index the user touched.
 */
interface LetterSelectListener {
	void scrollToSection(String s);
}
