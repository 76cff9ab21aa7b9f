/*
 * Deferred UI-thread task that puts showKeyword into the activity's search box and then passes
 * correctKeyword and originalKeyword to setKeywordCorrectText.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

class KeywordCorrectRunnable implements  Runnable {
	final ProductListActivity activity;
	final String correctKeyword;
	final String originalKeyword;
	final String showKeyword;
	/**
	 * Arguments arrive as show, correct, original, which is not the field order, so callers must
	 * pass them in this order.
	 */
	KeywordCorrectRunnable(
			ProductListActivity activity,
			String showKeyword,
			String correctKeyword,
			String originalKeyword){
	this.activity = activity;
	this.correctKeyword=correctKeyword;
	this.originalKeyword=originalKeyword;
	this.showKeyword=showKeyword;
}

@Override
public void run() {
	activity.autoCompleteEt.setText(showKeyword);
	activity.setKeywordCorrectText(correctKeyword,originalKeyword);
}
};
