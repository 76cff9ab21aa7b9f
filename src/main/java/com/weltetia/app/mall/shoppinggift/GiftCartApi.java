/*
 * Builds and queues gift cart requests: adding a gift, updating cart entries, removing gifts and
 * querying stock. Each request is an HttpGroup.HttpSetting with a function id, JSON parameters,
 * the host from Configuration.getNgwHost(), user notification, read timeout 15000, five attempts
 * and effect 1, added to the activity's asynchronous pool. Add and remove report through
 * GiftOperationCallback via listener classes that read the response code; the others hand the raw
 * response to an HttpGroup.OnCommonListener.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public final class GiftCartApi {

    /**
     * Outcome for add and remove: onSuccess when the server code is 0, onFailure for other codes
     * or request errors.
     */
    public interface GiftOperationCallback {
        void onSuccess();

        void onFailure();
    }

    //礼品添加到购物车
    public static void addGiftToCart(BaseActivity activity, String skuId, int num, GiftOperationCallback giftOperationCallback) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        JSONObject jsonObject = new JSONObject();
        // A failed put is only printed; the request is still sent with whatever fields were set.
        try {
            jsonObject.put("skuId", skuId);
            jsonObject.put("skuNum", num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setting.setFunctionId("addGiftToCart");
        setting.setJsonParams(jsonObject);
        setting.setNotifyUser(true);
        setting.setHost(Configuration.getNgwHost());
        setting.setReadTimeout(15000);
        setting.setAttempts(5);
        setting.setEffect(1);
        GiftCartCallbackListener listener = new GiftCartCallbackListener(giftOperationCallback);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    //修改购物车信息
    public static void updateGiftCart(BaseActivity activity, JSONObject json, HttpGroup.OnCommonListener listener) {
        // Same settings as postGiftRequest, with "updateGiftCart" as the function id.
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("updateGiftCart");
        setting.setJsonParams(json);
        setting.setNotifyUser(true);
        setting.setHost(Configuration.getNgwHost());
        setting.setReadTimeout(15000);
        setting.setAttempts(5);
        setting.setEffect(1);
        setting.setUseCookies(true);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    //删除赠品信息
    public static void removeGifts(BaseActivity activity, JSONObject json, GiftOperationCallback callback) {
        // RemoveGiftsCallbackListener turns the response into callback, treating only an integer
        // code 0 as success.
        postGiftRequest("removeGifts", activity, json, new RemoveGiftsCallbackListener(callback));
    }

    // 选择了卡片或者包装 调用此接口修改
    public static void updateGiftCartSelection(BaseActivity activity, final GiftCartData data, HttpGroup.OnCommonListener onCommonListener) {
        // A null data sends nothing, so the listener is never called.
        if (data != null) {
            JSONObject jsonObject = new JSONObject();
            int giftNum = 0;
            if (data.mainGoods != null) {
                giftNum = data.mainGoods.num;
            }
            try {
                jsonObject.put("curr", 1);


                // For example, mainGoods.num 2 with only the wrap selected gives nums "2,1,0".
                String cartNums = buildCartNums(data, giftNum);
                jsonObject.put("nums", cartNums);

                // wids = giftId,wrapId,cardId
                jsonObject.put("wids", data.mainGoods.skuId + "," + data.wrapGoods.skuId + "," + data.greetingGoods.skuId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sent even if building the JSON threw, carrying only the fields put before the
            // failure.
            updateGiftCart(activity, jsonObject, onCommonListener);
        }
    }

    // 查询主商品赠品的库存
    public static void queryGiftStore(BaseActivity activity, JSONObject json, HttpGroup.OnCommonListener listener) {
        postGiftRequest("queryGiftStore", activity, json, listener);
    }

    // nums = giftNum,wrapNum,cardNum
    public static String buildCartNums(GiftCartData data, int giftNum) {
        String cartNum;
        // Order is gift, wrap, card; each add-on counts 1 when selected and 0 otherwise, so gift
        // count 3 with only the card selected yields "3,0,1".
        if (data.greetingGoods.isSelected && data.wrapGoods.isSelected) {
            cartNum = giftNum + ",1,1";
        } else if (data.greetingGoods.isSelected && !data.wrapGoods.isSelected) {
            cartNum = giftNum + ",0,1";
        } else if (!data.greetingGoods.isSelected && data.wrapGoods.isSelected) {
            cartNum = giftNum + ",1,0";
        } else {
            // With neither add-on selected the state is logged and both are still reported as 1,
            // for example "3,1,1".
            Log.d("GiftShoppingController", "error cartSel= " + data.greetingGoods.isSelected + "  data.wrap = " + data.wrapGoods.isSelected);
            cartNum = giftNum + ",1,1";
        }
        return cartNum;
    }

    /**
     * Shared builder for removeGifts and queryGiftStore; it enables cookies and passes every
     * request event to the listener.
     */
    public static void postGiftRequest(String functionId, BaseActivity activity, JSONObject json, HttpGroup.OnCommonListener listener) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(json);
        setting.setNotifyUser(true);
        setting.setHost(Configuration.getNgwHost());
        setting.setReadTimeout(15000);
        setting.setAttempts(5);
        setting.setEffect(1);
        setting.setUseCookies(true);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
