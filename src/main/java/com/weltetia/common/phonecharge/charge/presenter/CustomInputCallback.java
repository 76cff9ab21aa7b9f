package com.weltetia.common.phonecharge.charge.presenter;

/**
 * Told the outcome of the charge page's custom-amount dialog: the amount typed (yuan), or that it
 * was cancelled.
 */
public interface CustomInputCallback {
    void onInput(String amount);

    void onCancel(int type);
}
