/*
 * Sends one like or unlike request per call through the activity's async HTTP pool and reports
 * back through a ZanListener. Network errors and replies without zanNum both end in onZanError,
 * and replies with zanNum end in onZanResult. Every listener call is posted to the main looper, so
 * listeners may touch views.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 晒单的点赞和取消（jdDiscoveryShaiDanZan，operateType 为 zan 或 unzan）：结果（新的赞数、是否已赞）或出错信息在主线程交给监听者
 */
public class ZanManager {

    /**
     * Exactly one of the two methods runs per request, always on the main thread.
     */
    public interface ZanListener {
        void onZanResult(int newNum, boolean likeOrUnLike);

        void onZanError(String errorMsg);
    }

    private static final ZanManager instance = new ZanManager();
    /**
     * Shared main-thread handler used to leave the HTTP callback thread before calling the
     * listener.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ZanManager getInstance() {
        return instance;
    }

    /**
     * operateType is passed through unchecked; all five strings become JSON parameters of the
     * request.
     */
    public void zan(MvpBaseActivity activity, String id, String operateType, String style, String bizType,
                    String subPosition, final ZanListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryShaiDanZan");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("id", id);
        httpSetting.putJsonParam("operateType", operateType);
        httpSetting.putJsonParam("style", style);
        httpSetting.putJsonParam("bizType", bizType);
        httpSetting.putJsonParam("subPosition", subPosition);
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onError(final HttpError error) {
                // The HttpError detail is dropped; the listener always gets the same fixed network
                // message.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onZanError("网络不给力，请稍后再试");
                    }
                });
            }

            @Override
            public void onEnd(HttpResponse response) {
                // Parsed before posting so the Runnable captures only the final JSON, or null when
                // there is no response.
                final JDJSONObject json = response == null ? null : response.getFastJsonObject();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // zanNum marks success: a body without it reports its message field, or a
                        // fixed fallback text when message is absent.
                        if (json == null || !json.containsKey("zanNum")) {
                            listener.onZanError(json == null ? "网络不给力，请稍后再试" : json.optString("message", "操作失败"));
                        } else {
                            // hasZan equal to 1 means liked now; any other value counts as not
                            // liked.
                            listener.onZanResult(json.optInt("zanNum"), json.optInt("hasZan") == 1);
                        }
                    }
                });
            }
        });
        // Sending is asynchronous; this method returns before any listener call.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
