/*
 * Dialog button handler that closes the dialog, then asks the owning AccountAvatarHelper to
 * refresh the avatar, whichever button id was clicked.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

/**
 * 关闭对话框后刷新头像
 * 
 * 
 */
final class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
	final AccountAvatarHelper owner;

    DismissAndRefreshClickListener(AccountAvatarHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
		this.owner.refreshAvatar();
    }
}
