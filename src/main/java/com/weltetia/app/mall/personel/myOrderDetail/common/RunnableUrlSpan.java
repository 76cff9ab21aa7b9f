/*
 * A ClickableUrlSpan that runs an optional callback after a link is opened; linkifyText passes
 * null, so no callback runs in that case.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

final class RunnableUrlSpan extends ClickableUrlSpan {

    final Runnable callback;

    RunnableUrlSpan(String url, Runnable callback) {
        super(url);
        this.callback = callback;
    }

    @Override
    final void onLinkHandled() {
        if (callback != null) {
            callback.run();
        }
    }

}
