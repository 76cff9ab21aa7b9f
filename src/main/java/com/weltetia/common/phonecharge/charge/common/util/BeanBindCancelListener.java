package com.weltetia.common.phonecharge.charge.common.util;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * A button of the bean-binding dialog (ChargeConfig.showBeanBind): closes it; the one given the
 * bean box (不使用) unchecks it.
 */
final class BeanBindCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final CheckBox beanCheck;

    BeanBindCancelListener(Dialog dialog, CheckBox beanCheck) {
        this.dialog = dialog;
        this.beanCheck = beanCheck;
    }

    public void onClick(View view) {
        dialog.dismiss();
        if (beanCheck != null) {
            beanCheck.setChecked(false);
        }
    }
}
