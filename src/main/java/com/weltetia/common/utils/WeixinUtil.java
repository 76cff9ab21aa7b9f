package com.weltetia.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 微信分享与登录: hands requests to the WeChat app through the served WeChat SDK. Without the WeChat app
 * the user is told so and a share ends in ShareUtil.shareError.
 */
public class WeixinUtil {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI getApi() {
        Context context = JdSdk.getInstance().getApplication();
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    private static boolean check(IWXAPI api) {
        if (api.isWXAppInstalled()) {
            return true;
        }
        ToastUtils.showToastY("您还没有安装微信");
        return false;
    }

    /**
     * Shares the page of shareInfo as a web page to a chat (toSession) or to the moments, with thumbData
     * (PNG bytes, may be null) as its picture.
     */
    public static void doWXShare(ShareInfo shareInfo, boolean toSession, byte[] thumbData) {
        IWXAPI api = getApi();
        if (shareInfo == null || !check(api)) {
            ShareUtil.shareError(shareInfo == null ? null : shareInfo.getTransaction(), "weixin not installed");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = shareInfo.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        if (toSession) {
            message.title = shareInfo.getTitle();
            message.description = TextUtils.isEmpty(shareInfo.getWxcontent()) ? shareInfo.getSummary() : shareInfo.getWxcontent();
        } else {
            message.title = TextUtils.isEmpty(shareInfo.getWxMomentsContent()) ? shareInfo.getTitle() : shareInfo.getWxMomentsContent();
        }
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareInfo.getTransaction();
        req.message = message;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Asks the WeChat app for a sign-in code; state comes back with the answer.
     */
    public static void wxLogin(String state) {
        IWXAPI api = getApi();
        if (!check(api)) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }
}
