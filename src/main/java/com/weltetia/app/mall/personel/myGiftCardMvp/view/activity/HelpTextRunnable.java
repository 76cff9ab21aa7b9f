/*
 * Shows or hides the activity's help area according to the shared state's sweepDone flag. When
 * shown, the help text comes from the state's bindHint, or from the default help string resource
 * if bindHint is null. When hidden, the text is left as it was.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;

final class HelpTextRunnable implements Runnable {
    final MyGiftCardBindActivity activity;

    HelpTextRunnable(MyGiftCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GiftCardBindState.getInstance().sweepDone) {
            this.activity.helpLayout.setVisibility(View.VISIBLE);
            if (GiftCardBindState.getInstance().bindHint != null) {
                this.activity.helpText.setText(GiftCardBindState.getInstance().bindHint);
                return;
            }
            this.activity.helpText.setText(this.activity.getString(R.string.my_giftcard_bind_help));
            return;
        }
        this.activity.helpLayout.setVisibility(View.GONE);
    }
}
