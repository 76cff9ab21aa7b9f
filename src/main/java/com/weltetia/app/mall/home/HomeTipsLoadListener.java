/*
 * Receives the tips request response and, if the fragment still has a tips view and the code field
 * is 0, shows jump tips built from the image, page text and jump fields. Missing fields yield
 * empty strings, and the jump text is parsed into a JumpEntity.
 */
package com.weltetia.app.mall.home;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class HomeTipsLoadListener implements HttpGroup.OnEndListener {

    final JDHomeFragment fragment;

    HomeTipsLoadListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(HttpResponse httpresponse) {
        // Without a tips view there is nowhere to show the result, so the response is dropped.
        if (fragment.tipsView == null) {
            return;
        }
        JSONObjectProxy jsonobjectproxy = httpresponse.getJSONObject();
        if (jsonobjectproxy != null && jsonobjectproxy.optInt("code", 0) == 0) {
            fragment.showJumpTips(jsonobjectproxy.optString("img"),
                    jsonobjectproxy.optString("page_text"),
                    JDJSON.parseObject(jsonobjectproxy.optString("jump", ""), JumpEntity.class));
        }
    }

}
