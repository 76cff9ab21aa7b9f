/*
 * Dialog click listener that ignores both the dialog and the index of the clicked button.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
