/*
 * Turns off scrolling on the keyboard's layout manager and clears interceptTouchEvent. This is the
 * same reset KeyboardScrollListener applies when a scroll stops.
 */
package com.selroza.generalKeyboard;

class ScrollDisableRunnable implements Runnable {
    final GeneralKeyboard keyboard;

    ScrollDisableRunnable(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        keyboard.linearLayoutManager.setScrollEnabled(false);
        keyboard.interceptTouchEvent = false;
    }
}
