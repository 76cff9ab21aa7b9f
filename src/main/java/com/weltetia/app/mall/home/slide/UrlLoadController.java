/*
 * Puts a life-service url into a parameter map under the key "to" and passes it, with that same
 * key name, to CommonBase.queryBrowserUrl; BrowserUrlCallback gets the result together with the
 * entry's functionId.
 */
package com.weltetia.app.mall.home.slide;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 生活服务的网页：链接经 CommonBase 换成带登录态的地址（未登录时原样）后在网页页打开。
 */
class UrlLoadController {

    final LifeAssistantActivity activity;

    UrlLoadController(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    void open(String functionId, String url) {
        URLParamMap params = new URLParamMap();
        params.put("to", url);
        CommonBase.queryBrowserUrl("to", params, new BrowserUrlCallback(this, functionId));
    }
}
