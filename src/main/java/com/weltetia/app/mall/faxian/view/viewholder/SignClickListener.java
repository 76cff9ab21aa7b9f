/*
 * Forwards a tap on the article's sign to SignHolder.openAuthorUrl, with the holder and author
 * link captured when the listener was made.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

/**
 * The article's sign opens its author's link.
 */
final class SignClickListener implements View.OnClickListener {
    private final SignHolder holder;
    private final String url;

    SignClickListener(SignHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        SignHolder.openAuthorUrl(holder, url);
    }
}
