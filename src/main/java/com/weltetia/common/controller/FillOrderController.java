package com.weltetia.common.controller;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 结算控制器
 */
public class FillOrderController {

    /** 结果类型：4 首次取得订单，5 订单已按改动重新计算（setRefresh(true)） */
    public static final int RESULT_LOADED = 4;
    public static final int RESULT_REFRESHED = 5;

    /**
     * 订单请求的进度与结果
     */
    public interface OrderCallback {
        void onProgress(int count, int total);

        void onOrderResult(NewCurrentOrder order, int functionId, boolean success);
    }

    private final HttpGroup httpGroup;
    private final SubmitOrderProductInfo productInfo;
    private final NewCurrentOrder order;
    private boolean refresh;

    /**
     * 没有请求池或订单时无法结算，抛出 IllegalAccessException
     */
    public FillOrderController(HttpGroup httpGroup, SubmitOrderProductInfo productInfo, NewCurrentOrder order) throws IllegalAccessException {
        if (httpGroup == null || order == null) {
            throw new IllegalAccessException("FillOrderController needs an http group and an order");
        }
        this.httpGroup = httpGroup;
        this.productInfo = productInfo;
        this.order = order;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * 以订单当前的选择（toOrderStr）和选中的商品（CartStr）请求 currentOrder；应答的 order 写回同一个订单对象后
     * 交给 callback（类型 RESULT_REFRESHED 或 RESULT_LOADED），失败时 success 为 false
     */
    public void execute(OrderCallback callback) {
        HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("currentOrder");
        JSONObject params = order.toOrderStr();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            httpSetting.putJsonParam(key, params.opt(key));
        }
        if (productInfo != null) {
            httpSetting.putJsonParam("CartStr", productInfo.toCheckedCartStr());
        }
        httpSetting.setEffect(refresh ? 1 : 0);
        httpSetting.setListener(new OrderListener(this, callback));
        httpGroup.add(httpSetting);
    }

    final void onOrderReply(JSONObjectProxy reply, OrderCallback callback) {
        int type = refresh ? RESULT_REFRESHED : RESULT_LOADED;
        JSONObjectProxy orderJson = reply != null ? reply.getJSONObjectOrNull("order") : null;
        if (orderJson == null) {
            callback.onOrderResult(order, type, false);
            return;
        }
        order.parse(orderJson);
        callback.onProgress(1, 1);
        callback.onOrderResult(order, type, true);
    }

    static final class OrderListener implements HttpGroup.OnCommonListener {
        final FillOrderController controller;
        final OrderCallback callback;

        OrderListener(FillOrderController controller, OrderCallback callback) {
            this.controller = controller;
            this.callback = callback;
        }

        @Override
        public void onEnd(HttpResponse response) {
            controller.onOrderReply(response.getJSONObject(), callback);
        }

        @Override
        public void onError(HttpError error) {
            callback.onOrderResult(controller.order, controller.refresh ? RESULT_REFRESHED : RESULT_LOADED, false);
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }
    }

    /**
     * 查询用户是否已做全球购实名授权（hasAuthorized）：应答 authInfo {isAuth, authHref} 交给 listener，不提示、不显示进度
     */
    public static void requestAuthInfo(IMyActivity activity, HttpGroup.OnAllListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("hasAuthorized");
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 结算各处“使用规则”说明（functionId useRuleExplain，参数 type）：0 京豆 jdUseRule，1 优惠券 couponsUseRule，
     * 2 发票 invoiceUseRule，3 价格保护 priceProtectMes，4 运费险 freightRiskUseRule，5 礼品卡 giftCardsRule；
     * 应答里对应的对象为 {content: [文字...]}，交给 listener
     */
    public static void queryUseRules(IMyActivity activity, int type, HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("useRuleExplain");
        httpSetting.putJsonParam("type", type);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
