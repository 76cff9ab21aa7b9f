/*
 * Builds and sends the settlement requests for delivery service, shipment types, payment types and
 * pick-site dates over one shared HttpGroup. Each request method reads flags, and in some cases
 * the last order's address, from a PaymentAndDelivery and writes them as JSON parameters on an
 * OrderHttpSetting. It then attaches the matching listener class with the caller's callback and
 * queues the request. Results come back only through the callbacks. Boolean flags are added only
 * when true, so a false flag is simply absent from the request.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SelfSiteDatesInfo;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementDataRequester {
    /**
     * Log tag shared by the listener classes.
     */
    public static final String TAG = SettlementDataRequester.class.getSimpleName();

    /**
     * Every request method queues on this group without a null check, so it must not be null.
     */
    private HttpGroup mHttpGroup;

    public SettlementDataRequester(HttpGroup httpGroup) {
        mHttpGroup = httpGroup;
    }

    public interface DeliveryServiceCallback {
        void onSuccess(DeliveryServiceInfo serviceInfo);

        void onError();
    }

    public interface DeliveryInfoCallback {
        void onSuccess(DeliveryInfoNew deliveryInfoNew);

        void onError();
    }

    public interface PaymentTypeCallback {
        void onSuccess(NotifyMessage notifyMessage, String pickMessage, String imageDomain,
                       ArrayList<PaymentInfoAll> paymentInfoAlls, ElementNameMap elementNameMap);

        void onError();
    }

    public interface PickSiteDateCallback {
        void onSuccess(SelfSiteDatesInfo selfSiteDatesInfo);

        void onError();
    }

    /**
     * Sends nothing, and never calls the callback, unless the last order info exists and the
     * delivery SKU list is non-empty. The body is {"type":0,"address":{four region
     * ids},"deliverySkuList":[one object per SKU]}, plus isPresale when set. A JSONException is
     * thrown before setJsonParams runs, so the request is then still sent but without JSON
     * parameters.
     */
    public void requestDeliveryService(PaymentAndDelivery paymentAndDelivery, final DeliveryServiceCallback callback) {
        final HttpSetting httpSetting = new OrderHttpSetting();
        if (paymentAndDelivery != null && paymentAndDelivery.getLastOrderInfo() != null &&
                paymentAndDelivery.getDeliverySkuList() != null && paymentAndDelivery.getDeliverySkuList().size() != 0) {
            try {
                UserAddress userAddress = paymentAndDelivery.getLastOrderInfo().mUserInfo.getUserAddress();
                JSONObject deliveryServiceInfo = new JSONObject();
                deliveryServiceInfo.put("type", 0);
                JSONObject address = new JSONObject();
                address.put("IdProvince", userAddress.getIdProvince());
                address.put("IdCity", userAddress.getIdCity());
                address.put("IdArea", userAddress.getIdArea());
                address.put("IdTown", userAddress.getIdTown());
                deliveryServiceInfo.put("address", address);
                JSONArray deliverySkuList = new JSONArray();
                // Every SKU is copied field by field, in list order, into its own JSON object.
                for (DeliverySku deliverySku : paymentAndDelivery.getDeliverySkuList()) {
                    JSONObject deliverySkuObj = new JSONObject();
                    deliverySkuObj.put("venderId", deliverySku.venderId);
                    deliverySkuObj.put("skuId", deliverySku.skuId);
                    deliverySkuObj.put("skuImgUrl", deliverySku.skuImgUrl);
                    deliverySkuObj.put("templateId", deliverySku.templateId);
                    deliverySkuObj.put("volume", deliverySku.volume);
                    deliverySkuObj.put("weight", deliverySku.weight);
                    deliverySkuObj.put("buyNum", deliverySku.buyNum);
                    deliverySkuObj.put("serviceItemId", deliverySku.serviceItemId);
                    deliverySkuObj.put("serviceItemName", deliverySku.serviceItemName);
                    deliverySkuList.put(deliverySkuObj);
                }
                deliveryServiceInfo.put("deliverySkuList", deliverySkuList);

                if (paymentAndDelivery.isPresale) {
                    deliveryServiceInfo.put("isPresale", true);
                }

                if (deliveryServiceInfo != null) {
                    if (Logger.I) {
                        Logger.i("SelectPaymentAndDeliveryActivity", "deliveryServiceInfo=" + deliveryServiceInfo.toString());
                    }
                    httpSetting.setJsonParams(deliveryServiceInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            httpSetting.setFunctionId("getDeliveryService");
            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(1);
            httpSetting.setListener(new DeliveryServiceListener(this, callback));
            mHttpGroup.add(httpSetting);
        }
    }

    /**
     * A PaymentType of -1 skips the body entirely, yet the request is still sent without JSON
     * parameters. A missing PaymentAndDelivery or order info instead returns early with no request
     * and no callback. Otherwise the address ids go inside OrderStr and the optional flags sit
     * beside it.
     */
    public void requestShipmentTypes(int PaymentType, final PaymentAndDelivery paymentAndDelivery, final DeliveryInfoCallback callback) {
        HttpSetting httpSetting = new OrderHttpSetting();
        if (PaymentType != -1) {
            JSONObject jsonParams = null;
            try {
                if (paymentAndDelivery == null || paymentAndDelivery.getLastOrderInfo() == null) {
                    // This return leaves the method before the send below, so the callback is
                    // never called.
                    return;
                }
                UserAddress userAddress = paymentAndDelivery.getLastOrderInfo().mUserInfo.getUserAddress();
                JSONObject orderStr = new JSONObject();
                orderStr.put("IdPaymentType", PaymentType);
                orderStr.put("IdProvince", userAddress.getIdProvince());
                orderStr.put("IdCity", userAddress.getIdCity());
                orderStr.put("IdArea", userAddress.getIdArea());
                orderStr.put("IdTown", userAddress.getIdTown());
                // Unlike the delivery-service body, this one also carries the address text and the
                // addressId.
                orderStr.put("address", userAddress.getWhere());
                orderStr.put("addressId", userAddress.id);
                if (orderStr.length() > 0) {
                    jsonParams = new JSONObject();
                    jsonParams.put("OrderStr", orderStr);
                    if (paymentAndDelivery != null) {
                        if (paymentAndDelivery.isGiftBuy) {
                            jsonParams.put("giftBuy", paymentAndDelivery.isGiftBuy);
                        }
                        // 实体卡标识(true为是,false为否)
                        if (paymentAndDelivery.isSolidCard) {
                            jsonParams.put("solidCard", paymentAndDelivery.isSolidCard);
                        }
                        if (paymentAndDelivery.isYYS) {
                            jsonParams.put("isYYS", true);
                        }
                        if (paymentAndDelivery.is170) {
                            // is170 is sent as the string "1", while the other flags go out as
                            // booleans.
                            jsonParams.put("is170", "1");
                        }
                        if (paymentAndDelivery.isIousBuy) {
                            jsonParams.put("isIousBuy", paymentAndDelivery.isIousBuy);
                        }
                        if (paymentAndDelivery.isInternational) {
                            jsonParams.put("isInternational", paymentAndDelivery.isInternational);//是否为海外购商品
                        }
                        // transferJson must hold a JSON object string; if it fails to parse, it is
                        // left out and the rest of the body is still sent.
                        if (!TextUtils.isEmpty(paymentAndDelivery.transferJson)) {
                            try {
                                JSONObject transferJsonObj = new JSONObject(paymentAndDelivery.transferJson);
                                jsonParams.put("transferJson", transferJsonObj);
                            } catch (Exception exception) {
                                if (Logger.D) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                        if (paymentAndDelivery.isPresale) {
                            jsonParams.put("isPresale", true);
                        }
                    }
                }
                if (jsonParams != null) {
                    if (Logger.I) {
                        Logger.i("SelectPaymentAndDeliveryActivity", "OrderStr=" + jsonParams.toString());
                    }
                    httpSetting.setJsonParams(jsonParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        httpSetting.setFunctionId("shipmentTypes");
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(new DeliveryInfoListener(this, callback));
        mHttpGroup.add(httpSetting);
    }

    /**
     * Always sends, even with a null PaymentAndDelivery, in which case no flags go out at all. No
     * address is included, and PaymentTypeListener unpacks the reply into the payment list and its
     * related fields.
     */
    public void requestPaymentType(PaymentAndDelivery mPaymentAndDelivery, final PaymentTypeCallback callback) {
        HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("paymentType");
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        if (mPaymentAndDelivery != null) {
            if (mPaymentAndDelivery.isGiftBuy) {
                httpSetting.putJsonParam("giftBuy", mPaymentAndDelivery.isGiftBuy);
            }
            // 实体卡标识(true为是,false为否)
            if (mPaymentAndDelivery.isSolidCard) {
                httpSetting.putJsonParam("solidCard", mPaymentAndDelivery.isSolidCard);
            }
            if (mPaymentAndDelivery.isYYS) {
                httpSetting.putJsonParam("isYYS", mPaymentAndDelivery.isYYS);
            }
            if (mPaymentAndDelivery.isInternational) {
                httpSetting.putJsonParam("isInternational", mPaymentAndDelivery.isInternational);//是否为海外购商品
            }
            if (mPaymentAndDelivery.isIousBuy) {
                httpSetting.putJsonParam("isIousBuy", mPaymentAndDelivery.isIousBuy);
            }

            if (mPaymentAndDelivery.isPresale) {
                httpSetting.putJsonParam("isPresale", true);
            }

            if (!TextUtils.isEmpty(mPaymentAndDelivery.transferJson)) {
                try {
                    JSONObject transferJsonObj = new JSONObject(mPaymentAndDelivery.transferJson);
                    httpSetting.putJsonParam("transferJson", transferJsonObj);
                } catch (Exception exception) {
                    if (Logger.D) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        httpSetting.setListener(new PaymentTypeListener(this, callback));
        mHttpGroup.add(httpSetting);
    }

    /**
     * A null SelfPickShipment sends nothing and never calls the callback. The pick id goes out as
     * pickSiteId, and is211 is added as true only when the shipment has a non-empty 211 promise.
     * The international and presale flags are sent only when the optional PaymentAndDelivery has
     * them set.
     */
    public void requestPickSiteDate(SelfPickShipment mSelfPickShipment, PaymentAndDelivery mPaymentAndDelivery, final PickSiteDateCallback callback) {
        if (mSelfPickShipment != null) {
            HttpSetting httpSetting = new OrderHttpSetting();
            httpSetting.setFunctionId("pickSiteDate");
            httpSetting.putJsonParam("pickSiteId", mSelfPickShipment.pickId);
            if (hasPromise211(mSelfPickShipment)) {
                httpSetting.putJsonParam("is211", hasPromise211(mSelfPickShipment));
            }
            if (mPaymentAndDelivery != null && mPaymentAndDelivery.isInternational) {
                httpSetting.putJsonParam("isInternational", mPaymentAndDelivery.isInternational);//是否为海外购商品
            }

            if (mPaymentAndDelivery != null && mPaymentAndDelivery.isPresale) {
                httpSetting.putJsonParam("isPresale", true);
            }

            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(0);
            httpSetting.setListener(new PickSiteDateListener(this, callback));
            mHttpGroup.add(httpSetting);
        }
    }

    /**
     * 判断是否有211承诺
     */
    private boolean hasPromise211(SelfPickShipment mSelfPickShipment) {
        // A null shipment, or a null or empty promise string, counts as having no promise.
        return mSelfPickShipment != null && !TextUtils.isEmpty(mSelfPickShipment.getPromise211());
    }
}
