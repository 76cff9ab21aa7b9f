/*
 * Runnable that closes the owner's toast window when it exists and is showing. Any exception from
 * dismissing is printed and swallowed, so it never reaches the thread that runs it.
 */
package com.weltetia.app.mall.miaosha;

final class DismissDialogRunnable implements Runnable {
    final MiaoShaProductItem owner;

    DismissDialogRunnable(MiaoShaProductItem miaoShaProductItem) {
        this.owner = miaoShaProductItem;
    }

    public final void run() {
        try {
            if (this.owner.toastWindow != null && this.owner.toastWindow.isShowing()) {
                this.owner.toastWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
