package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 购物车控制器
 */
public class ShoppingBaseController {

    /**
     * 应用层的公共工具（应用启动时设置，用于跳转购物车页）
     */
    public static CommonUtil iCommon;

    public static void setCommon(CommonUtil commonUtil) {
        iCommon = commonUtil;
    }

    /**
     * 购物车中的商品件数（本地购物车）
     */
    public static int getProductCount() {
        return DB_CartTable.getProductCount();
    }

    /**
     * 清除本地购物车（注销时调用）
     */
    public static void clearLocalCart() {
        DB_CartTable.delAllCart();
    }

    /**
     * 购物车请求的公共参数：在传入的参数上追加（传 null 时新建）
     */
    public static JSONObject getCartRequestParam(JSONObject params) {
        return params == null ? new JSONObject() : params;
    }

    /**
     * 静默同步购物车（不提示、不显示进度），结果交给 listener
     */
    public static void syncCartWithNoResponse(IMyActivity myActivity, final ShoppingListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("cart");
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setJsonParams(getCartRequestParam(null));
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
                listener.onReady();
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                listener.onEnd(new CartResponse(httpResponse.getJSONObject()));
            }

            @Override
            public void onError(HttpError error) {
                listener.onError(error == null ? null : error.toString());
            }
        });
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 购物车请求的回调
     */
    public interface ShoppingListener {
        void onReady();

        void onError(String error);

        void onEnd(CartResponse cartResponse);
    }
}
