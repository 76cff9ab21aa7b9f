/*
 * Carries an error message to the fragment's showToast, so a caller can post it to the UI thread
 * as a Runnable.
 */
package com.weltetia.app.mall.shopping;

/**
 * 在 UI 线程提示错误信息。
 */
final class ErrorToastRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final String text;

    ErrorToastRunnable(JDShoppingCartFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.showToast(text);
    }
}
