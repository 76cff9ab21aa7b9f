/*
 * Submits a one-step order for a single SKU as an "easyBuy"/"submitOrder" request through the
 * async HTTP pool, and offers package-visible follow-up steps: online payment, a captcha dialog,
 * the completed-order page and the fill-order page. Callers supply the context, SKU, count and
 * source through a constructor or one of the EasyBuyListener submitOrder overloads. submitOrder
 * then builds the shared submitOrderInfo, which every request reads, including a resend carrying
 * resultCode and key. Before sending, the static OpenAppJumpController.usid is attached; when that
 * is null but a unionId is configured, sending is handed to CpsCallback instead.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.ActivityHolder;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.NewEasyBuySubmitOrderInfo;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.common.utils.easybuy.EasyBuyListener;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class NewEasyBuyController implements EasyBuyListener {
    private SourceEntity sourceEntity;
    Context myActivity;
    String skuId;
    int skuNumber;
    String deliveryId;
    ArrayList<String> giftPoolsId;
    ArrayList<String> ybList;
    NewEasyBuySubmitOrderInfo submitOrderInfo;


    public NewEasyBuyController() {
    }

    public NewEasyBuyController(Context context, String skuId, SourceEntity sourceEntity, int num) {
        myActivity = context;
        this.skuId = skuId;
        this.sourceEntity = sourceEntity;
        this.skuNumber = num;

    }

    public NewEasyBuyController(Context context, String skuId, SourceEntity sourceEntity, int num, String deliveryId, ArrayList<String> giftPoolsId, ArrayList<String> ybList) {
        myActivity = context;
        this.skuId = skuId;
        this.sourceEntity = sourceEntity;
        this.skuNumber = num;
        this.deliveryId = deliveryId;
        this.giftPoolsId = giftPoolsId;
        this.ybList = ybList;


    }


    public void submitOrder() {
        // Without a context or SKU id nothing is sent, and submitOrderInfo keeps its previous
        // value, or stays null.
        if (myActivity == null || TextUtils.isEmpty(skuId)) {
            return;
        }

        // Each submit rebuilds the order info from the current fields, so any later resend uses
        // this snapshot.
        submitOrderInfo = new NewEasyBuySubmitOrderInfo(skuId, sourceEntity, skuNumber);
        requesSubmitOrder();
    }

    private void requesSubmitOrder() {
        requesSubmitOrder(null, null);
    }

    /**
     * The first attempt passes null, null. resultCode and key are added only when non-empty.
     * Precondition: submitOrderInfo is already built, because it is read below without a null
     * check.
     */
    final void requesSubmitOrder(String resultCode, String key) {
        if (myActivity == null) {
            return;
        }

        OrderQueueHttpSetting jdSetting = new OrderQueueHttpSetting();
        jdSetting.setFunctionId("easyBuy");
        jdSetting.putJsonParam("action", "submitOrder");
        jdSetting.putJsonParam("se", AdvertUtils.getAdvertSe());
        jdSetting.putJsonParam("si", AdvertUtils.getAdvertSi());
        jdSetting.putJsonParam("m_param", AdvertUtils.getMParam());
        jdSetting.putJsonParam("m_paramTime", AdvertUtils.getMParamTime());
        jdSetting.putJsonParam("sk", AdvertUtils.getKeplerSk());
        jdSetting.putJsonParam("skuNum", submitOrderInfo.skuNumber);
        jdSetting.putJsonParam("skuId", submitOrderInfo.skuId);
        jdSetting.putJsonParam("statisticsStr", submitOrderInfo.toCheckedStatisticsStr());
        if (!TextUtils.isEmpty(resultCode)) {
            jdSetting.putJsonParam("resultCode", resultCode);
        }
        if (!TextUtils.isEmpty(key)) {
            jdSetting.putJsonParam("key", key);
        }
        jdSetting.setEffect(1);
        jdSetting.setNotifyUser(true);

        // The listener receives this controller instance.
        jdSetting.setListener(new SubmitOrderListener(this));

        //cps
        if (OpenAppJumpController.usid != null) {
            jdSetting.putMapParams("usid", OpenAppJumpController.usid);
        } else {
            OpenAppJumpController.unionId = Configuration.getProperty("unionId");
            OpenAppJumpController.subunionId = Configuration.getProperty("subunionId");
            if (OpenAppJumpController.unionId != null) {
                // With a unionId, the request is handed to CpsCallback and this method returns
                // before the pool add. Without one, the request is sent without usid.
                OpenAppJumpController.cps(new CpsCallback(this, jdSetting), true);

                return;
            }
        }

        HttpGroupUtils.getHttpGroupaAsynPool().add(jdSetting);
    }

    final void doOnlinePay(String orderId, String type) {
        // Pays against the activity ActivityHolder reports as current, not myActivity. The
        // remaining arguments are fixed literals.
        PayUtils.doPay(ActivityHolder.getInstance().getCurrentMyActivity(), orderId, "0", "0", type, "", "1", new PayCallback(this));
    }

    final void goToCaptcha(JSONObjectProxy resultObj) {
        // Expects {"submitOrder": {"Message": ..., "url": ...}}. The dialog handler is created
        // only when url is non-empty, and tip may be null.
        if (resultObj != null) {
            JSONObjectProxy submitObj = resultObj.getJSONObjectOrNull("submitOrder");
            if (submitObj != null) {
                String tip = submitObj.getStringOrNull("Message");
                String url = submitObj.getStringOrNull("url");
                if (!TextUtils.isEmpty(url)) {
                    new CaptchaDialogHandler(this,url,tip);
                }
            }
        }
    }

    final void goToCompleteOrderPage(JSONObjectProxy resultObj) {
        if (resultObj == null) {
            return;
        }
        final JSONObjectProxy orderJson = resultObj.getJSONObjectOrNull("order");
        if (orderJson == null) {
            return;
        }

        // The page work is posted to the application handler, so it runs after this call returns.
        // Nothing is posted without an "order" object.
        BaseApplication.getHandler().post(new CompleteOrderRunnable(this, orderJson, resultObj));
    }

    final void goToNewFillOrderPage() {
        BaseApplication.getHandler().post(new NewFillOrderRunnable(this));

    }

    @Override
    public void submitOrder(Context cxt, String skuId, int count, SourceEntity sourceEntity) {
        myActivity = cxt;
        this.skuId = skuId;
        this.sourceEntity = sourceEntity;
        this.skuNumber = count;

        submitOrder();
    }

    @Override
    public void submitOrder(Context cxt, String skuId, int count, SourceEntity sourceEntity, String deliveryId, ArrayList<String> giftPoolsId, ArrayList<String> ybList) {
        myActivity = cxt;
        this.skuId = skuId;
        this.sourceEntity = sourceEntity;
        this.skuNumber = count;
        this.deliveryId = deliveryId;
        this.giftPoolsId = giftPoolsId;
        this.ybList = ybList;

        submitOrder();

    }
}
