/*
 * Reacts to the bean-deduction checkbox on QBChargeActivity by changing payAmount, the shown price
 * and the deduction text. When needRNForJingdou is set, checking the box opens a real-name dialog
 * instead of deducting, or shows a toast when realNameUrl is empty. The text is built as HTML and
 * shown through Html.fromHtml, so the amounts can be colored only while the box is checked.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Html;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.common.phonecharge.realname.RealNameDialogHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

class JingdouCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QBChargeActivity activity;

    JingdouCheckChangeListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        if (z) {
            // On this path payAmount is left as it is. The uncheck branch therefore adds the
            // deduction back only when needRNForJingdou is false. The dialog receives
            // beanCheckBox.
            if (this.activity.needRNForJingdou) {
                if (TextUtils.isEmpty(this.activity.realNameUrl)) {
                    ToastUtils.shortToast(RealNameDialogHelper.linkErrorMessage);
                } else {
                    RealNameDialogHelper.showRealNameDialog(this.activity, this.activity.realNameUrl, this.activity.beanCheckBox);
                }
            } else {
                // Example: payAmount 1000 with beanDeduction 200 gives 800, and unchecking adds it
                // back to 1000. The same beanDeduction value feeds both the bean count and the
                // formatted amount in the text.
                this.activity.payAmount = this.activity.payAmount - this.activity.beanDeduction;
                this.activity.self.setPriceText("\u00a5" + ChargeUtils.formatPrice(String.valueOf(this.activity.payAmount)));
                stringBuilder.append("\u53ef\u7528").append("<font color='#f15353'>").append(this.activity.beanDeduction).append("</font>").append("\u4eac\u8c46 \u62b5").append("<font color='#f15353'>").append(ChargeUtils.formatPrice(String.valueOf(this.activity.beanDeduction))).append("</font>").append("\u5143");
                this.activity.beanContent.setText(Html.fromHtml(stringBuilder.toString()));
            }
        } else {
            // Adds the deduction back when it was subtracted. The text is rebuilt without the red highlight.
            if (!this.activity.needRNForJingdou) {
                this.activity.payAmount = this.activity.payAmount + this.activity.beanDeduction;
            }
            this.activity.self.setPriceText("\u00a5" + ChargeUtils.formatPrice(String.valueOf(this.activity.payAmount)));
            stringBuilder.append("\u53ef\u7528").append(this.activity.beanDeduction).append("\u4eac\u8c46 \u62b5").append(ChargeUtils.formatPrice(String.valueOf(this.activity.beanDeduction))).append("\u5143");
            this.activity.beanContent.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }
}
