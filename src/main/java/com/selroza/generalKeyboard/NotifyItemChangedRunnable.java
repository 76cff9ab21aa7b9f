/*
 * Rebinds only the keyboard page at currentPageIndex, read when the runnable runs rather than when
 * it is built.
 */
package com.selroza.generalKeyboard;

class NotifyItemChangedRunnable implements Runnable {
    final GeneralKeyboard keyboard;

    NotifyItemChangedRunnable(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.adapter.notifyItemChanged(keyboard.currentPageIndex);
    }
}
