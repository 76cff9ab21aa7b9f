/*
 * Holds a text captured when it is created and, when run, passes it with the fragment to
 * JShopSignFragment.access$6800.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SignTextRunnable implements Runnable {
    final JShopSignFragment fragment;

    final String text;

    SignTextRunnable(JShopSignFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        JShopSignFragment.access$6800(fragment, text);
    }
}
