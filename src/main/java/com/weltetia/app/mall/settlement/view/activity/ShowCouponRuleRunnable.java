/*
 * Turns the coupon rule HTTP response into a list dialog on the coupon edit screen. It reads the
 * couponsUseRule object and has SettlementUtils turn it into dialog entries. It shows them under
 * the coupon rule title with an acknowledge button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

final class ShowCouponRuleRunnable implements Runnable {
    final HttpGroup.HttpResponse response;
    final CouponRuleHttpListener listener;

    ShowCouponRuleRunnable(CouponRuleHttpListener listener, HttpGroup.HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            JSONObjectProxy jsonResult = response.getJSONObject();

            // A null JSON body shows nothing.
            if (jsonResult != null) {
                JSONObjectProxy couponsUseRuleJson = jsonResult.getJSONObject("couponsUseRule");

                String title = listener.activity.getResources().getString(R.string.coupon_use_rule);
                String okStr = listener.activity.getResources().getString(R.string.i_know);

                List<ListDialogEntity> rules = SettlementUtils.parseContentList(couponsUseRuleJson);

                // An empty rule list shows no dialog.
                if (!rules.isEmpty()) {
                    JDListDialog ruleDialog =
                            JDDialogFactory.getInstance().createJdDialogWithStyle8(listener.activity, title, rules, okStr);
                    // Tapping outside the dialog dismisses it.
                    ruleDialog.setCanceledOnTouchOutside(true);
                    ruleDialog.show();
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or building the dialog ends here. It is logged only when
            // debug logging is on, and no dialog appears.
            if (Log.D) {
                Log.d("EditYouHuiLipinActivity", "Exception-->" + e.getMessage());
            }
        }
    }
}
