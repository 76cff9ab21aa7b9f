/*
 * One click listener shared by the message-code screen's back image, resend button, agreement text
 * and next button. It matches the clicked view by identity and calls the matching activity method.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

 class InputMessageCodeClickListener implements View.OnClickListener {
	 final InputMessageCodeActivity activity;
	 InputMessageCodeClickListener(InputMessageCodeActivity activity) {
		 this.activity = activity;
	 }

	 public void onClick(View view) {
		 // Back passes the action "back" to showConfirmDialog; a view that matches none of the
		 // four fields does nothing.
		 if (view == activity.backImage)
			 activity.showConfirmDialog(activity, activity.getResources().getString( R.string.regist_confirm), activity.getResources().getString( R.string.back_tip), "back");
		 else if (view == activity.getCodeButton)
			 activity. onResendClick();
		 else if (view == activity.agreementText)
			 activity. callService();
		 else if (view == activity.nextButton)
			 activity. doNext();
	 }
}
