/*
 * Sends a like or an unlike for one article and reports the result to a Callback on the activity's
 * handler. A reply posts onSuccess or onFail depending on its data, and a network error posts
 * onFail.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 文章（视频）的点赞和取消（iLikeIt，type 5）：fond 为 1 点赞、0 取消；结果（是否已赞、新的赞数）在页面线程交给回调
 */
public class FollowRequest {

    public interface Callback {
        void onSuccess(int fond, int fondNum);

        void onFail();
    }

    public static void request(final IMyActivity activity, int subPosition, String articleId, int fond, final Callback callback) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("iLikeIt");
        httpSetting.putJsonParam("type", 5);
        // The server takes the inverse flag: fond 1 sends cancel 0, and any other fond sends
        // cancel 1.
        httpSetting.putJsonParam("cancel", fond == 1 ? 0 : 1);
        httpSetting.putJsonParam("id", articleId);
        httpSetting.putJsonParam("subPosition", subPosition);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response == null ? null : response.getFastJsonObject();
                final JDJSONObject data = json == null ? null : json.optJSONObject("data");
                // The reply is parsed where onEnd runs; only the callback is moved onto the
                // activity's handler.
                activity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires data.status to be 0. A missing status defaults to -1
                        // and counts as a failure.
                        if (data != null && data.optInt("status", -1) == 0) {
                            // The reply's cancel is turned back into fond, so cancel 0 gives fond
                            // 1. cnt is the new like count, or 0 if it is absent.
                            callback.onSuccess(data.optInt("cancel", 0) == 0 ? 1 : 0, data.optInt("cnt", 0));
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                activity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail();
                    }
                });
            }
        });
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
