/*
 * Makes the urge button clickable again, and is posted one second after each urge click.
 */
package com.weltetia.app.mall.personel.logistics;

final class ReEnableClickRunnable implements Runnable {
    final RequestButtonClickListener listener;

    ReEnableClickRunnable(RequestButtonClickListener clickListener) {
        this.listener = clickListener;
    }

    public final void run() {
        this.listener.activity.urgeButton.setClickable(true);
    }
}
