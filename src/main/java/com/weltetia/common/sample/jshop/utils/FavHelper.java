/*
 * Sends followShop with the shop id and the wanted follow flag through the activity's async pool,
 * keeping the clicked view disabled until a reply or error arrives. FollowListener re-enables the
 * view through view.post and records the reply code in followCode. A missing JSON body or a
 * nonzero code reports onError; otherwise it sets JshopMainShopActivity.followChanged and reports
 * onResult with the server's follow value.
 */
package com.weltetia.common.sample.jshop.utils;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.util.ResultCallback;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 关注 / 取消关注店铺（followShop：shopId、follow），结果为服务器返回的关注状态 follow。
 * 请求期间按钮不可点；回调在网络线程，调用方自己 post 到界面。
 */
public class FavHelper {

    /**
     * Supplies the async http pool the request is added to.
     */
    private final BaseActivity activity;
    private final boolean showEffect;
    /** 上一次关注请求的返回码，未请求过为 -1 **/
    public int followCode = -1;

    public FavHelper(BaseActivity activity) {
        // No loading effect is shown.
        this(activity, false);
    }

    /**
     * @param showEffect 请求时是否显示加载效果
     */
    public FavHelper(BaseActivity activity, boolean showEffect) {
        this.activity = activity;
        this.showEffect = showEffect;
    }

    public void follow(final View view, boolean follow, String shopId, final ResultCallback callback) {
        if (view != null) {
            // Only FollowListener re-enables the view, so it stays disabled until onEnd or onError
            // runs.
            view.setEnabled(false);
        }
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("followShop");
        setting.putJsonParam("shopId", shopId);
        setting.putJsonParam("follow", follow);
        // Effect 1 when showEffect is set, otherwise 0.
        setting.setEffect(showEffect ? 1 : 0);
        setting.setNotifyUser(false);
        setting.setListener(new FollowListener(view, callback));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    final class FollowListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
        final View view;
        final ResultCallback callback;

        FollowListener(View view, ResultCallback callback) {
            this.view = view;
            this.callback = callback;
        }

        @Override
        public void onEnd(HttpResponse response) {
            // The view is re-enabled before the reply is checked or any callback runs.
            enableView();
            JSONObjectProxy json = response.getJSONObject();
            // For example, {"code":0,"follow":true} gives 0 and then onResult(true); {"code":3}
            // gives 3 and then onError; no JSON gives -1 and then onError.
            followCode = json == null ? -1 : json.optInt("code", -1);
            if (json == null || followCode != 0) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }
            // A static flag, set only on a successful reply.
            JshopMainShopActivity.followChanged = true;
            if (callback != null) {
                // optBoolean falls back to false when "follow" is missing.
                callback.onResult(json.optBoolean("follow"));
            }
        }

        @Override
        public void onError(HttpError error) {
            // followCode is not updated here and keeps its previous value.
            enableView();
            if (callback != null) {
                callback.onError();
            }
        }

        private void enableView() {
            if (view != null) {
                // The posted runnable calls setEnabled through the view's own message queue.
                view.post(new Runnable() {
                    public void run() {
                        view.setEnabled(true);
                    }
                });
            }
        }
    }
}
