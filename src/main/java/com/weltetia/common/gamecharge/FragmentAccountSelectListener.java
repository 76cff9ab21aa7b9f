package com.weltetia.common.gamecharge;

/**
 * A remembered QQ account picked from the list fills the account input.
 */
final class FragmentAccountSelectListener implements SuggestionListener {
	private final QBChargeFragment fragment;

	FragmentAccountSelectListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuggestionSelected(String text) {
		fragment.accountEdit.setText(text);
		fragment.accountEdit.setSelection(text.length());
		fragment.hideAccountList();
	}
}
