/*
 * Builds an addComment request against the portal host and queues it on the async pool. The
 * thread, channel and event ids, the content and the type go in as JSON params. Responses are
 * posted to the observable on the main thread under the key success or error, so subscribers must
 * register for those two keys.
 */
package com.weltetia.app.mall.faxianV2.presenter.comment;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Publishes a comment of a channel thread. The reply goes to the observable as "success" (the
 * response) or "error" (the failure).
 */
public class CommentSender {

    public void sendComment(Context context, final Observable observable, String bizId, String channelId, String eventId,
                            boolean withCaptcha, String captchaBsid, String captchaCode, String parentId, String content, int type) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("addComment");
        setting.putJsonParam("bId", bizId);
        setting.putJsonParam("channelId", channelId);
        setting.putJsonParam("eId", eventId);
        setting.putJsonParam("content", content);
        setting.putJsonParam("type", type);
        // parentId is left out entirely when it is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(parentId)) {
            setting.putJsonParam("parentId", parentId);
        }
        // The captcha id and code are added only when withCaptcha is true; otherwise both captcha
        // arguments are ignored.
        if (withCaptcha) {
            setting.putJsonParam("bsid", captchaBsid);
            setting.putJsonParam("code", captchaCode);
        }
        setting.setEffect(0);
        // The network layer is told not to notify the user, so any message shown on failure is up
        // to the observable's subscribers.
        setting.setNotifyUser(false);
        setting.setListener(new HttpSetting.OnHttpListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                observable.postMainThread("success", httpResponse);
            }

            @Override
            public void onError(HttpError httpError) {
                observable.postMainThread("error", httpError);
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }
}
