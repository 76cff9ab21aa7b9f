/*
 * Button handler of the urge success dialog. It closes the dialog, posts an OrderIdHolder with
 * true and the activity's order id on the default EventBus, and then finishes the urge screen.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

import de.greenrobot.event.EventBus;

final class UrgeSuccessClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final UrgeSubmitListener submitListener;

    UrgeSuccessClickListener(UrgeSubmitListener urgeSubmitListener, JDDialog dialog) {
        this.submitListener = urgeSubmitListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The event is posted before finish, so subscribers are notified even though the screen
        // closes right after.
        EventBus.getDefault().post(new UrgeOrderUtils.OrderIdHolder(true, this.submitListener.activity.orderId));
        this.submitListener.activity.getThisActivity().finish();
    }
}
