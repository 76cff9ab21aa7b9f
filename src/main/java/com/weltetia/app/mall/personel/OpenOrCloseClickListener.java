/*
 * Click handler that toggles the activity's panel through openOrClose, the same call
 * BottomButtonClickListener makes after each button.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class OpenOrCloseClickListener implements View.OnClickListener {

    final MessageCenterShowSubActivity	activity;

    OpenOrCloseClickListener(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openOrClose();
    }
}
