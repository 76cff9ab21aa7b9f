package com.weltetia.common.phonecharge.charge.view.widget;

/**
 * One suggestion of ChargeAutoCompleteEditText: its text and the matched part (start to end) that
 * the dropdown colours; start -1 means no part is coloured.
 */
class SuggestionItem {
    final String text;
    final int start;
    final int end;

    SuggestionItem(String text) {
        this(text, -1, -1);
    }

    SuggestionItem(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
