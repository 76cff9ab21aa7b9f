/*
 * Replaces any open errorDialog with a new style-1 dialog built from the given title and message,
 * records the KickOut event and shows the dialog. Its left button, through
 * KickOutLeftClickListener, logs the user out to the login screen.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class KickOutDialogTask implements Runnable {
    final RvcDialogController owner;
    final BaseActivity activity;
    final String title;
    final String message;

    KickOutDialogTask(RvcDialogController owner, BaseActivity activity, String title, String message) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Dismissing and clearing the old dialog first means the factory call below always runs
        // and the listener is set on the new dialog.
        if (this.owner.errorDialog != null) {
            this.owner.errorDialog.dismiss();
            this.owner.errorDialog = null;
        }
        JDMtaUtils.onClick(this.activity, "WireLessSecurity_KickOut", this.activity.getClass().getName(), this.owner.request.getEventParam());
        if (this.owner.errorDialog == null) {
            this.owner.errorDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this.activity, this.title, this.message);
        }
        this.owner.errorDialog.setOnLeftButtonClickListener(new KickOutLeftClickListener(this));
        this.owner.errorDialog.show();
    }
}
