/*
 * Runnable that calls show on the stored AlertDialog.Builder, which builds a new dialog and
 * displays it, so each run creates another dialog.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;

/**
 * 显示对话框
 * 
 * 
 */
final class ShowDialogRunnable implements Runnable {
    final AccountAvatarHelper owner;
    final AlertDialog.Builder builder;

    ShowDialogRunnable(AccountAvatarHelper owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public final void run() {
        this.builder.show();
    }
}
