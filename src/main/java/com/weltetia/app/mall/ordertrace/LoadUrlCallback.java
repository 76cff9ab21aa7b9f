/*
 * Receives the URL that CommonBase.queryBrowserUrl resolves and defers loading it into the page's
 * web view by posting a LoadUrlTask through myActivity.
 */
package com.weltetia.app.mall.ordertrace;

import com.weltetia.common.utils.CommonBase;

final class LoadUrlCallback implements CommonBase.BrowserUrlListener {

    final OrderTracePage page;

    LoadUrlCallback(final OrderTracePage _page){
        page = _page;
    }

    @Override
    public final void onComplete(String url) {
        page.myActivity.post(new LoadUrlTask(this, url));
    }

}
