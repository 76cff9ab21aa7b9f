/*
 * Completion listener that posts a WebOpenTask with the received URL to the activity's frame; the
 * kept page id is read later for tracking.
 */
package com.weltetia.app.mall.home.slide;

import com.weltetia.common.utils.CommonBase;

final class UrlCompleteCallback implements CommonBase.OnCompleteListener {
    final ActivityHolder host;
    final String pageId;

    UrlCompleteCallback(ActivityHolder holder, String str) {
        this.host = holder;
        this.pageId = str;
    }

    @Override
    public final void onComplete(String url) {
        host.activity.frame.post(new WebOpenTask(this, url));
    }
}
