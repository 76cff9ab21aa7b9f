/*
 * Reacts to the queryPczConfig reply. An oilCardUrl in the top-level JSON is opened as a web page
 * through DeepLinkCommonHelper, posted on the BaseActivity that was passed in. Errors and the
 * ready callback are ignored.
 */
package com.weltetia.common.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 加油卡：充值配置（queryPczConfig）给出加油卡页的链接 oilCardUrl，在M页中打开；没有链接时不跳转
 */
class PczConfigListener implements HttpGroup.OnCommonListener {

    final Context context;

    PczConfigListener(Context context) {
        this.context = context;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        final String url = json == null ? null : json.optString("oilCardUrl");
        // Without a BaseActivity there is nothing to post on, so the URL is dropped, just as an
        // empty one is.
        if (TextUtils.isEmpty(url) || !(context instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) context).post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startWebActivity(context, bundle, false);
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
