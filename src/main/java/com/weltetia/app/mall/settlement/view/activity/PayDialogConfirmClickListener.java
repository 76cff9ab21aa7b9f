/*
 * Button handler that optionally dismisses its dialog, then calls doPay when both pay fields on
 * the activity are non-empty, or opens the error page otherwise.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.ui.JDDialog;

class PayDialogConfirmClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDDialog dialog;

    PayDialogConfirmClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.fillOrderActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is skipped, and the payment check below still runs.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // TextUtils.isEmpty treats null and "" alike, so an unset field leads to the error page.
        if (!TextUtils.isEmpty(this.fillOrderActivity.selectedPayType) && !TextUtils.isEmpty(this.fillOrderActivity.payTypeCode)) {
            this.fillOrderActivity.doPay();
        } else {
            JumpUtils2.openErrorPage(this.fillOrderActivity);
        }
    }
}
