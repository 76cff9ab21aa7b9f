/*
 * Sends a sign request for a sign floor using the floor's ids and its signInfos params. The reply
 * is parsed on the network thread. On the main thread a returned sign state replaces the floor's,
 * the FloorCallback is asked to refresh, and any server message is toasted. A network error only
 * shows a try-later toast.
 */
package com.weltetia.common.babel.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SignEntity;
import com.weltetia.common.babel.presenter.contract.FloorCallback;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 签到楼层的请求：签到（babelSign，带楼层的 signInfos.params）；回答的签到状态写回楼层，
 * 在主线程请楼层重绘，并提示回答的消息
 */
public class SignPresenter {

    private final Context context;
    private final FloorCallback callback;

    public SignPresenter(Context context, FloorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * floorEntity.signInfos must not be null, because its params are read before sending.
     */
    public void sign(final FloorEntity floorEntity) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("babelSign");
        httpSetting.putJsonParam("activityId", floorEntity.p_activityId);
        httpSetting.putJsonParam("pageId", floorEntity.p_pageId);
        httpSetting.putJsonParam("params", floorEntity.signInfos.params);
        httpSetting.setLocalFileCache(false);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse response) {
                // Parsing runs on the network thread. Only the floor update, refresh and toast are
                // posted to the main looper.
                JSONObjectProxy json = response.getJSONObject();
                String signInfos = json.optString("signInfos");
                // An empty signInfos leaves the floor's old state and skips the refresh.
                final SignEntity sign = TextUtils.isEmpty(signInfos) ? null : JDJSON.parseObject(signInfos, SignEntity.class);
                final String message = json.optString("errorMessage");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The state is swapped on the main thread right before the refresh, so the
                        // redraw sees the new state.
                        if (sign != null) {
                            floorEntity.signInfos = sign;
                            callback.refresh();
                        }
                        // The message is shown whether or not a new state came back.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToastY(message);
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                // On an error the floor keeps its state and is not refreshed.
                ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int max) {
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
