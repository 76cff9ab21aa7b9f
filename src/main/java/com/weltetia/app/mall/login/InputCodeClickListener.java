/*
 * One shared click listener for the message-code page. It tells views apart by reference identity
 * against the activity's fields and forwards each click to a static helper on
 * InputMessageCodeActivity.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

final class InputCodeClickListener implements View.OnClickListener {
    final InputMessageCodeActivity activity;

    InputCodeClickListener(InputMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The back arrow does not exit directly: it passes the tag "back", the same string
        // InputCodeBackClickListener compares against.
        if (view == activity.backImage) {
            InputMessageCodeActivity.showActionDialog(activity, activity,
                    activity.getResources().getString(R.string.regist_confirm),
                    activity.getResources().getString(R.string.back_tip),
                    "back");
        } else if (view == activity.getCodeButton) {
            InputMessageCodeActivity.requestCode(activity);
        } else if (view == activity.agreementText) {
            InputMessageCodeActivity.openAgreement(activity);
        } else if (view == activity.nextButton) {
            // A click on any view not matched above falls through and does nothing.
            InputMessageCodeActivity.onNextClick(activity);
        }
    }
}
