/*
 * Clears the isRequesting and isCaptchaPending flags before calling verifyCaptcha, so a click
 * restarts verification even if an earlier attempt left either flag set.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class ResetAndReloadClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    ResetAndReloadClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isRequesting = false;
        activity.isCaptchaPending = false;
        activity.verifyCaptcha();
    }
}
