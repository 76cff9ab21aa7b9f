/*
 * Acts on a tapped entry of the more menu. Share is handled on the page. Any other action sends
 * one request through the activity's async pool, with the article id as "id". Both the end and the
 * error callbacks post to the activity's handler, where done shows a toast and closes the page
 * after a successful delete.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.common.helper.MoreMenuHelper;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * “更多”菜单的一项：分享；举报（discReport）后提示服务端的话；删除（discDeleteArticle）成功后关闭页面
 */
class MoreMenuClickListener implements MoreMenuHelper.OnMenuClickListener {
    final VideoBuyActivity activity;

    MoreMenuClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(final int action) {
        if (action == MoreMenuHelper.MENU_SHARE) {
            activity.shareArticle();
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        // Only MENU_REPORT selects discReport; MENU_DELETE and any other action go to
        // discDeleteArticle.
        httpSetting.setFunctionId(action == MoreMenuHelper.MENU_REPORT ? "discReport" : "discDeleteArticle");
        httpSetting.putJsonParam("id", activity.articleId);
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response == null ? null : response.getFastJsonObject();
                // A request succeeds only when the body parses and its code is the string "0". A
                // null response or an unparsed body counts as failure.
                final boolean ok = json != null && "0".equals(json.optString("code"));
                final String message = json == null ? null : json.optString("message", null);
                // ok and message are final locals so the posted Runnable can use them; done runs
                // on the activity's handler.
                activity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        done(action, ok, message);
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                activity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        done(action, false, null);
                    }
                });
            }
        });
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    final void done(int action, boolean ok, String message) {
        // A server message is shown whether or not the call succeeded. Without one, only a failure
        // shows the fallback toast, and a success stays silent.
        if (message != null) {
            ToastUtils.shortToast(activity, message);
        } else if (!ok) {
            ToastUtils.shortToast(activity, "网络不给力，请稍后再试");
        }
        // Only a successful delete closes the page. A failed delete or any report leaves it open.
        if (ok && action == MoreMenuHelper.MENU_DELETE) {
            activity.finish();
        }
    }
}
