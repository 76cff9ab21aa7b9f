/*
 * Title bar listener for the feedback screen. The left button either hides the soft keyboard or
 * closes the activity, and the right button submits the contact form and reports the click.
 */
package com.weltetia.app.mall.more;

import android.view.inputmethod.InputMethodManager;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.common.widget.TempTitle;

final class FeedbackTitleListener implements TempTitle.TitleEventListener {
	final FeedbackActivity activity;
	FeedbackTitleListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onLeftClick() {
		// While a submission is in progress, the left button only dismisses the soft keyboard, so
		// the activity stays open.
		if (activity.submitting) {
			InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService("input_method");
			inputmanger.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
			return;
		}
		
		activity.finish();
	}
	
	@Override
	public final void onRightClick() {
		activity.submitContact();
		HomeClickReporter.reportClick(activity, "MyJD_Feedback_Send");
	}
}
