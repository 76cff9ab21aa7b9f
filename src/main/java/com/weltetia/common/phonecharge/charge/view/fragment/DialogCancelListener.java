package com.weltetia.common.phonecharge.charge.view.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * 暂不认证 in the real-name dialog: closes it, the beans stay unused.
 */
final class DialogCancelListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;
    final Dialog dialog;

    DialogCancelListener(PhoneFlowChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        fragment.setJdBeanChecked(false);
    }
}
