/*
 * Closes the given dialog when its button is clicked; the stored adapter is not used by the click.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final JDDialog dialog;

    DismissClickListener(MessageCenterAdapter adapter, JDDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
