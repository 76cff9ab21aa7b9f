package com.weltetia.app.mall.faxianV2.common.ui;

/**
 * A request that failed, with the reason, on the main thread.
 */
public interface OnErrorCallListener {
    void onErrorReponse(String message);
}
