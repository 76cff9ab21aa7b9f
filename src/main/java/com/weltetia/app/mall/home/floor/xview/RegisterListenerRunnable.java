/*
 * Runnable posted to the handler so that displayXView runs there when a display is requested off
 * the main thread.
 */
package com.weltetia.app.mall.home.floor.xview;

class RegisterListenerRunnable implements Runnable{
    final ReverseXViewController controller;

    RegisterListenerRunnable(ReverseXViewController o) {
        this.controller = o;
    }

    @Override
    public void run() {
        controller.displayXView();
    }
}
