/*
 * Closes the dialog when any of its buttons is pressed, whatever value arrives in which.
 */
package com.weltetia.common.widget.photo;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    private final PhotoListActivity activity;
    
    DismissDialogListener(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
