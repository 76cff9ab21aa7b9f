/*
 * Makes the keyboard's adapter rebind every page.
 */
package com.selroza.generalKeyboard;

class NotifyDataSetChangedRunnable implements Runnable {
    final GeneralKeyboard keyboard;

    NotifyDataSetChangedRunnable(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.adapter.notifyDataSetChanged();
    }
}
