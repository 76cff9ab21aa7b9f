/*
 * Handles the action button of the product web screen by the activity's type field: "del" opens a
 * two-button confirmation TipDialog2 whose ok button runs the unbind listener and whose cancel
 * button only dismisses it, while "add" calls addDevice. A null or any other type does nothing.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class ProductWebActionClickListener implements View.OnClickListener {
    final ProductWebActivity activity;

    ProductWebActionClickListener(ProductWebActivity productWebActivity) {
        this.activity = productWebActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.type != null && activity.type.equals("del")) {
            // The serial number is read once here and captured by the unbind listener, so a later
            // change to activity.sn does not affect this dialog.
            String sn = activity.sn;
            new StringBuilder("delDashBySn start.. ").append(sn);
            TipDialog2 unbindDialog = new TipDialog2(activity, R.style.jdPromptDialog);
            unbindDialog.setCanceledOnTouchOutside(false);

            unbindDialog.content = "\u89E3\u7ED1\u540E\uFF0C\u60A8\u5C06\u4E0D\u80FD\u4F7F\u7528\u6765\u70B9\uFF0C\u5982\u518D\u6B21\u4F7F\u7528\uFF0C\u9700\u91CD\u65B0\u7ED1\u5B9A\u3002\n\n\u662F\u5426\u89E3\u7ED1\uFF1F";
            unbindDialog.twoButtons = true;
            unbindDialog.cancelText = "\u5426";
            unbindDialog.okText = "\u662F";
            unbindDialog.show();
            unbindDialog.setCancelListener(new ProductWebCancelClickListener(activity, unbindDialog));
            unbindDialog.setOkListener(new ProductWebUnbindClickListener(activity, sn, unbindDialog));
        } else if (activity.type != null && activity.type.equals("add")) {
            activity.addDevice();
        }
    }
}
