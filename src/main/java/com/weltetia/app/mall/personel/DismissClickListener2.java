/*
 * Dialog button handler that only dismisses the captured dialog; the stored activity is not read
 * in onClick.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissClickListener2 implements android.view.View.OnClickListener {

    final MessageCenterShowSubActivity	activity;
    final JDDialog 						dialog;

    DismissClickListener2(MessageCenterShowSubActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        this.dialog.dismiss();
    }
}
