/*
 * Builds gift cart requests and queues them on the activity's asynchronous HTTP pool. addGift and
 * removeGifts put their arguments into a JSON body and set the function id, gateway host, a read
 * timeout of 15000, five attempts and user notification. Each attaches a listener that turns the
 * server result into a GiftShoppingCallback call. Both methods return before any response, so
 * results reach the caller only through that callback.
 */
package com.weltetia.app.mall.gift;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public class GiftShoppingRequest {

    /**
     * Called by GiftAddListener or GiftRemoveListener. The add path tolerates a null callback; the
     * remove path does not.
     */
    public static interface GiftShoppingCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The JSON body holds skuId and skuNum as given; the request is sent even if building the body
     * throws.
     */
    public static void addGift(BaseActivity activity, String skuId, int skuNum,
                               GiftShoppingCallback callback) {

        JSONObject jsonObject = null;
        HttpSetting httpSetting = new HttpSetting();
        try {
            jsonObject = new JSONObject();
            jsonObject.put("skuId", skuId);
            jsonObject.put("skuNum", skuNum);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        httpSetting.setFunctionId("addGiftToCart");
        httpSetting.setJsonParams(jsonObject);
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setReadTimeout(15000);
        httpSetting.setAttempts(5);
        httpSetting.setEffect(1);
        httpSetting.setListener(new GiftAddListener(callback));
        // Queued asynchronously, so this returns at once and the outcome arrives through
        // GiftAddListener.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public static void removeGifts(BaseActivity activity, String mainSku, String giftSkus, GiftShoppingCallback callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // String.valueOf turns a null argument into the text "null" rather than leaving the
            // key out.
            jsonObject.put("mainSku", String.valueOf(mainSku));
            jsonObject.put("giftSkus", String.valueOf(giftSkus));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        //功能ID
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("removeGifts");
        setting.setJsonParams(jsonObject);
        //是否提示用户
        setting.setNotifyUser(true);
        //服务器地址
        setting.setHost(Configuration.getNgwHost());
        //超时重试时间
        setting.setReadTimeout(15000);
        //重试次数
        setting.setAttempts(5);
        setting.setEffect(1);
        //启用Cookies
        setting.setUseCookies(true);
        //数据处理回调
        setting.setListener(new GiftRemoveListener(callback));
        // Unlike addGift, this request also turns on cookies before it is queued.
        activity.getHttpGroupaAsynPool().add(setting);
    }

}
