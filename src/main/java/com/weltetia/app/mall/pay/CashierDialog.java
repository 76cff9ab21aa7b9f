/*
 * Builds the cashier's two-button confirmation dialogs and routes their clicks back to a
 * CashDeskListener. The first two constructors create a pay dialog: its left button goes to
 * BackCancelClickListener (onFinish) and its right button to BackConfirmClickListener (setConfig).
 * The third constructor creates only a change-pay dialog: its left button goes to
 * ChangePayClickListener and its right button to ConfirmBackClickListener. Those listeners read
 * callback, config, changePayUrl and the dialog fields directly, so these are package-private.
 * Callers construct an instance once and then call the matching show method with the message to
 * display.
 */
package com.weltetia.app.mall.pay;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.weltetia.app.pay.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.CashDeskListener;

public class CashierDialog {
    /**
     * Built only by the first two constructors; null for change-pay instances, where showPayDialog
     * returns false.
     */
    JDDialog payDialog;//支付窗口
    private JDDialog secondaryDialog;//2次确认的窗口
    /**
     * Built only by the constructor that takes changePayUrl.
     */
    JDDialog changePayDialog;//重新支付
    public CashierDialog(Context context, String message, CashDeskListener callback) {
        Resources res = context.getResources();
        this.callback = callback;
        this.leftBtnText = res.getString(R.string.dialog_continue_pay);
        this.rightBtnText = res.getString(R.string.dialog_cancel_pay);
        this.title = res.getString(R.string.dialog_title);
        this.message = message;
        initPayDialog(context);
    }

    /**
     * config must be non-null because its title, rightBtn and leftBtn are read without a check.
     * Each empty value falls back to a resource string; for example, an empty title yields
     * R.string.dialog_title.
     */
    public CashierDialog(Context context, CashDeskConfig config, String message, CashDeskListener callback) {
        Resources res = context.getResources();
        this.callback = callback;
        this.config = config;
        if (!TextUtils.isEmpty(config.title)) {
            title = config.title;
        } else {
            title = res.getString(R.string.dialog_title);
        }
        if (!TextUtils.isEmpty(config.rightBtn)) {
            this.rightBtnText = config.rightBtn;
        } else {
            rightBtnText = res.getString(R.string.dialog_cancel_pay);
        }
        if (!TextUtils.isEmpty(config.leftBtn)) {
            leftBtnText = config.leftBtn;
        } else {
            leftBtnText = res.getString(R.string.dialog_continue_pay);
        }
        this.message = message;
        initPayDialog(context);
    }

    /**
     * The fallbacks here use the _X resources, and message is never assigned. The change-pay
     * dialog is therefore created with a null message until showChangePayDialog supplies one.
     * payDialog stays null for this instance.
     */
    public CashierDialog(Context context, CashDeskConfig config, String message, CashDeskListener callback, String changePayUrl) {
        Resources res = context.getResources();
        this.callback = callback;
        this.config = config;
        if (!TextUtils.isEmpty(config.title)) {
            title = config.title;
        } else {
            title = res.getString(R.string.dialog_title_X);
        }
        if (!TextUtils.isEmpty(config.rightBtn)) {
            this.rightBtnText = config.rightBtn;
        } else {
            rightBtnText = res.getString(R.string.dialog_cancel_pay_X);
        }
        if (!TextUtils.isEmpty(config.leftBtn)) {
            leftBtnText = config.leftBtn;
        } else {
            leftBtnText = res.getString(R.string.dialog_change_pay_X);
        }
        this.changePayUrl = changePayUrl;
        initChangePayDialog(context);
    }

    /**
     * May be null; the button listeners then only dismiss their dialog.
     */
    CashDeskListener callback;
    /**
     * Null when built by the message-only constructor; the listeners pass it to setConfig
     * unchanged.
     */
    CashDeskConfig config;
    private String leftBtnText;
    private String rightBtnText;
    private String title;
    private String message;
    String changePayUrl;

    private void initChangePayDialog(Context context) {
        changePayDialog = JDDialogFactory.getInstance().createJdDialogWithStyle13(context, title, message, leftBtnText, rightBtnText);
        changePayDialog.setOnLeftButtonClickListener(new ChangePayClickListener(this));
        changePayDialog.setOnRightButtonClickListener(new ConfirmBackClickListener(this));
    }

    private void initPayDialog(Context context) {
        payDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(context, title, message, leftBtnText, rightBtnText);
        payDialog.setOnRightButtonClickListener(new BackConfirmClickListener(this));
        payDialog.setOnLeftButtonClickListener(new BackCancelClickListener(this));
    }

    /**
     * Replaces the text even while the dialog is visible and calls show only when it is hidden, so
     * repeated calls don't show it twice. Returns false when this instance has no pay dialog.
     */
    public boolean showPayDialog(String message) {
        this.message = message;
        if (payDialog != null) {
            payDialog.setMessage(message);

            if (!payDialog.isShowing()) {
                payDialog.show();
            }
            return true;
        }
        return false;
    }

    public boolean showChangePayDialog(String message) {
        this.message = message;
        if (changePayDialog != null) {
            changePayDialog.setMessage(message);

            if (!changePayDialog.isShowing()) {
                changePayDialog.show();
            }
            return true;
        }
        return false;
    }

    public void dismiss() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
    }
}
