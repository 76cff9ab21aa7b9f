/*
 * Tapping the dialog button stores the gift-card-bind-back preference as true. It then finishes
 * the activity held by the BindResultRunnable controller and dismisses the dialog.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardPrefs;
import com.weltetia.common.ui.JDDialog;

final class GiftCardFinishClickListener implements View.OnClickListener {
    final BindResultRunnable controller;
    final JDDialog dialog;

    GiftCardFinishClickListener(BindResultRunnable controller, JDDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The preference is written before finish, so it is stored before the activity begins
        // closing.
        GiftCardPrefs.setBindGiftCardBack(true);
        this.controller.activity.finish();
        this.dialog.dismiss();
    }
}
