/*
 * Holds one WeChat OpenSDK IWXAPI, created on the first getInstance from the application that
 * JdSdk exposes and registered under WeixinUtil.APP_ID. Every request goes through it. startPay
 * copies the server-issued order fields one to one into a PayReq and sends it, and
 * isVersionSupported compares the installed app's API level with the SDK's pay threshold.
 */
package com.weltetia.common.wxpay;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.common.utils.WeixinUtil;
import com.weltetia.jdsdk.JdSdk;

/**
 * 微信钱包（卡包）请求：经服务端提供的微信 SDK 交给微信 App。
 */
public class WxPayHelper {

    private static WxPayHelper instance;

    private final IWXAPI api;

    private WxPayHelper() {
        // The true argument tells the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(JdSdk.getInstance().getApplication(), WeixinUtil.APP_ID, true);
        api.registerApp(WeixinUtil.APP_ID);
    }

    public static synchronized WxPayHelper getInstance() {
        if (instance == null) {
            instance = new WxPayHelper();
        }
        return instance;
    }

    public static boolean isWeChatInstalled() {
        return getInstance().api.isWXAppInstalled();
    }

    /** 微信版本支持钱包（卡包）请求 */
    public boolean isVersionSupported() {
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public boolean sendRequest(BaseReq request) {
        return api.sendReq(request);
    }

    /** 把服务端下单得到的参数作为支付请求交给微信 */
    public static boolean startPay(WxPayRequest request) {
        PayReq req = new PayReq();
        req.appId = request.getAppId();
        req.partnerId = request.getPartnerId();
        req.prepayId = request.getPrepayId();
        req.nonceStr = request.getNonceStr();
        req.timeStamp = request.getTimeStamp();
        req.packageValue = request.getPackageValue();
        req.sign = request.getSign();
        // The result only says whether the SDK handed the request to WeChat, not whether the
        // payment succeeded.
        return getInstance().sendRequest(req);
    }
}
