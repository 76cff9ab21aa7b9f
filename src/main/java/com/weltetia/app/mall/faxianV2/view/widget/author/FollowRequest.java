/*
 * Sends a one-try discoveryFollow POST for a single author and turns the reply into a
 * FollowCallback call. The action is 2 when the author is currently followed and 1 otherwise, and
 * the id travels in a one-element authorIDList. A reply succeeds only with code "0" and msg
 * "success" or "hasFollowed". Any other reply, and any network error, reports a failure text
 * chosen by the direction of the request.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

/**
 * 关注或取消关注一位作者（discoveryFollow：已关注时取消，否则关注）；code 0 且 msg 为 success 或
 * hasFollowed 时成功，结果交给 FollowCallback
 */
public class FollowRequest {

    public void changeFollowState(BaseActivity activity, String authorId, final boolean followed, final FollowCallback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("discoveryFollow");
        // followed is the state before the click: true sends "2" and false sends "1", both as
        // strings.
        setting.putJsonParam("action", (followed ? 2 : 1) + "");
        JSONArray authorIDList = new JSONArray();
        authorIDList.put(authorId);
        setting.putJsonParam("authorIDList", authorIDList);
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(2);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                String code = httpResponse.getJSONObject().optString("code");
                String msg = httpResponse.getJSONObject().optString("msg");
                if ("0".equals(code) && ("success".equals(msg) || "hasFollowed".equals(msg))) {
                    // The callback receives the new state, the inverse of the old one. For
                    // example, followed=false with code "0" and msg "success" reports true.
                    callback.onFollowChanged(!followed);
                } else {
                    callback.onFailed(followed ? "取消关注失败" : "关注失败");
                }
            }

            @Override
            public void onError(HttpError error) {
                callback.onFailed(followed ? "取消关注失败" : "关注失败");
            }
        });
        // Only queued on the activity's async pool, so the listener runs when the reply arrives,
        // after this method has returned.
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
