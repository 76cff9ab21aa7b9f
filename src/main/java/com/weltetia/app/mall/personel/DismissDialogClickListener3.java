/*
 * Dialog button handler that only dismisses the dialog it belongs to, whatever button id is
 * passed. The AccountAvatarHelper given to it is kept in owner.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框
 * 
 * 
 */
final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
	final AccountAvatarHelper owner;

    DismissDialogClickListener3(AccountAvatarHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
