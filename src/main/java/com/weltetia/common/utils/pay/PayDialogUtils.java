/*
 * Each instance manages one back-confirm dialog. Every text comes from the config when it is
 * non-empty and from the defaults otherwise. A dialog still showing is dismissed, and the new
 * dialog's left and right buttons call the listener's confirm and cancel.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 收银台返回确认框：左按钮确认离开，右按钮留下继续支付
 */
public class PayDialogUtils {

    static final String DEFAULT_TITLE = "确定要离开收银台吗？";
    static final String DEFAULT_LEFT = "确认离开";
    static final String DEFAULT_RIGHT = "继续支付";

    private final Activity activity;
    private JDDialog dialog;

    public PayDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void showBackDialog(CashDeskConfig config, final PayBackConfirmListener listener) {
        // A null config still works and gives all three default texts; a null listener fails only
        // when a button is clicked.
        String title = config == null || TextUtils.isEmpty(config.title) ? DEFAULT_TITLE : config.title;
        String left = config == null || TextUtils.isEmpty(config.leftBtn) ? DEFAULT_LEFT : config.leftBtn;
        String right = config == null || TextUtils.isEmpty(config.rightBtn) ? DEFAULT_RIGHT : config.rightBtn;
        // Dismissing first keeps repeated back presses from stacking dialogs; the field then
        // refers only to the newest dialog.
        dismiss();
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title, left, right);
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doConfirm();
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doCancel();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
