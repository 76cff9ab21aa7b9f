/*
 * Builds a single-button dialog text from the coupon outcome when constructed; show displays it,
 * and the button only dismisses it.
 */
package com.weltetia.app.mall.shopping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.util.ArrayList;

/**
 * 领券结果：领到的与没领到的优惠券名称；服务端给了 couponsMsg 时以它为准。
 * failType 非 0 时没领到的原因写在 couponsMsg 里。
 */
public class CouponResultDialog implements View.OnClickListener {

    private final JDDialog dialog;

    public CouponResultDialog(Context context, ArrayList<CartCouponEntry> successList, ArrayList<CartCouponEntry> failList,
                              int failType, String couponsMsg) {
        StringBuilder message = new StringBuilder();
        appendNames(message, "领取成功：", successList);
        appendNames(message, "领取失败：", failList);
        // couponsMsg is appended when failType is non-zero or neither list added a line: both
        // lists empty, failType 0 and couponsMsg "x" give "x".
        if (!TextUtils.isEmpty(couponsMsg) && (failType != 0 || message.length() == 0)) {
            message.append(message.length() > 0 ? "\n" : "").append(couponsMsg);
        }
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(context, message.toString(), "知道了");
        // The left button is the only one wired, and this object handles its click.
        dialog.setOnLeftButtonClickListener(this);
    }

    private static void appendNames(StringBuilder message, String title, ArrayList<CartCouponEntry> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Sections start on new lines, so success [A,B] and failure [C] read "领取成功：A、B" then
        // "领取失败：C".
        message.append(message.length() > 0 ? "\n" : "").append(title);
        for (int i = 0; i < list.size(); i++) {
            message.append(i > 0 ? "、" : "").append(list.get(i).name);
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissing is all the button does; nothing is reported back to the caller.
        dialog.dismiss();
    }
}
