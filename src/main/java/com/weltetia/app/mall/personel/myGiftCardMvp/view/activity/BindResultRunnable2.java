/*
 * Handles a balance-query result string on the bind activity. With "success" it reports a YES
 * click and offers a dialog showing the state's card value. With "fail" it reports NO and shows
 * the state's message in the error text, and any other value does nothing. The activity's
 * bindDialogShown flag stops a second such dialog from being shown while one is up, and
 * DismissResetListener clears the flag again.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BindResultRunnable2 implements Runnable {
    final MyGiftCardBindActivity activity;
    final String result;

    BindResultRunnable2(MyGiftCardBindActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // result must be non-null, since equals is called on it.
        if (this.result.equals("success")) {
            JDMtaUtils.onClick(this.activity.getBaseContext(), "JDCardBind_Balance", MyGiftCardBindActivity.class.getName(), "YES");
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this.activity, this.activity.getString(R.string.my_giftcard_query_amount) + GiftCardBindState.getInstance().value, this.activity.getString(R.string.my_giftcard_know));
            // The dialog is built before this check, so if one is already showing, the new
            // instance is dropped without being shown.
            if (!this.activity.bindDialogShown) {
                this.activity.bindDialogShown = true;
                dialog.setOnDismissListener(new DismissResetListener(this));
                dialog.setOnLeftButtonClickListener(new DismissDialogClickListener(this, dialog));
                dialog.show();
            }
        } else if (this.result.equals("fail")) {
            JDMtaUtils.onClick(this.activity.getBaseContext(), "JDCardBind_Balance", MyGiftCardBindActivity.class.getName(), "NO");
            this.activity.bindErrorText.setText(GiftCardBindState.getInstance().message);
            this.activity.bindErrorText.setVisibility(View.VISIBLE);
        }
    }
}
