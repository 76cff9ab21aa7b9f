/*
 * Click handler for the left button of a cashier two-button dialog, taking the button's link from
 * the entity it was built with.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.pay.entity.CashierDialogEntity;
import com.weltetia.common.ui.JDDialog;

/**
 * 收银台页弹框的左按钮：关框，按钮带链接时打开它并关掉收银台
 */
final class CashierDialogLeftListener implements View.OnClickListener {

    final CashierDeskActivity activity;
    final JDDialog dialog;
    final CashierDialogEntity entity;

    CashierDialogLeftListener(CashierDeskActivity activity, JDDialog dialog, CashierDialogEntity entity) {
        this.activity = activity;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first on every click, so a null or empty link only closes the dialog,
        // while a non-empty one goes through jumpAndFinish.
        dialog.dismiss();
        if (!TextUtils.isEmpty(entity.getLeftButtonUrl())) {
            activity.jumpAndFinish(entity.getLeftButtonUrl());
        }
    }
}
