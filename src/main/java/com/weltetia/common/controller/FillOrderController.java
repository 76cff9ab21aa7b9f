/*
 * Drives the settlement order. Requests for currentOrder or submitOrder are built from one shared
 * NewCurrentOrder plus the pending choices stored in this controller, then queued on an HttpGroup,
 * and the replies go to OrderCallback objects. The setters only store choices such as address,
 * balance, bean use, separate order, skip check and queueing; nothing is sent until an
 * add*Callback or request* method runs, and each send reads the values current at that moment.
 * Replies are parsed back into the same order object, so every callback sees one mutated instance.
 * Registered callbacks receive results through a DispatchCallback, which skips disabled ones.
 */
package com.weltetia.common.controller;

import android.text.TextUtils;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDGetWayQueueHttpSetting;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算控制器
 */
public class FillOrderController {

    /** 结果类型：1 首次取得订单，3 提交订单的结果，4 订单已按改动重新计算，5 请求失败；优惠券、礼品卡页 setRefresh(true) 后 execute 的成功结果也是 5 */
    public static final int RESULT_LOADED = 1;
    public static final int RESULT_SUBMITTED = 3;
    public static final int RESULT_REFRESHED = 4;
    public static final int RESULT_FAILED = 5;
    /**
     * Because these two share a value, a receiver can only tell a refreshed success from a failure
     * by the success flag.
     */
    public static final int RESULT_CHANGED = 5;

    /**
     * 订单请求的进度与结果
     */
    public interface OrderCallback {
        /**
         * Default does nothing; onOrderReply calls it with (1, 1) just before a successful load or
         * refresh result.
         */
        default void onProgress(int count, int total) {
        }

        /**
         * functionId receives one of the RESULT_* types, not a server function name.
         */
        void onOrderResult(NewCurrentOrder order, int functionId, boolean success);

        default void onPriceChanged(int payId, int amount) {
        }
    }

    private final HttpGroup httpGroup;
    /**
     * May be null; when set, its checked items go out as CartStr on every order request, including
     * submit.
     */
    private SubmitOrderProductInfo productInfo;
    /**
     * This is the single order object that every reply is parsed into and that every callback
     * receives.
     */
    private final NewCurrentOrder order;
    /**
     * Sets the default result type of the public execute. On every send it also decides effect 1
     * or 0 and which queue-cancel listener is used; addCallback clears it and recalculate sets it.
     */
    private boolean refresh;

    /** 登记的回调收到每次订单请求的结果；停用的（addCallbackWithOption false）保留登记但不收结果 */
    private final List<OrderCallback> callbacks = new ArrayList<OrderCallback>();
    /**
     * Disabled callbacks stay in callbacks, and this set is checked at dispatch time, so
     * re-enabling a callback resumes delivery without registering it again.
     */
    private final Set<OrderCallback> disabledCallbacks = new HashSet<OrderCallback>();
    /** 用户在地址列表选的地址，设了以后请求带它的 addressId */
    private UserInfo userInfo;
    /** 余额、京豆的选择，改过后才随请求发出（京豆的覆盖 toOrderStr 里订单原来的 isUseJdBean） */
    private Boolean useBalance;
    /**
     * A null value means unchanged, and the param is then not sent. Once set, it cannot be put
     * back to null here, because the setters take primitives.
     */
    private Boolean useJdBean;
    /**
     * Both flags are only ever sent as true; a false value just leaves the param out.
     */
    private boolean separateOrder;
    private boolean skipCheck;
    /** 网关排队：有 queueTools 时请求排队，取消排队时通知对应的 listener（首次取订单一个，重新计算一个） */
    private JDGetWayQueueHttpSetting.GetWayQueueTools queueTools;
    private JDGetWayQueueHttpSetting.OnQueueCancelListener onQueueCancelListener;
    /**
     * onQueueCancelListener is attached when refresh is false (first load); queueCancelListener is
     * attached when refresh is true.
     */
    private JDGetWayQueueHttpSetting.OnQueueCancelListener queueCancelListener;

    /**
     * 没有请求池或订单时无法结算，抛出 IllegalAccessException
     */
    public FillOrderController(HttpGroup httpGroup, SubmitOrderProductInfo productInfo, NewCurrentOrder order) throws IllegalAccessException {
        // Only httpGroup and order are checked; productInfo may be null and is then left out of
        // requests.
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
     * 交给 callback（类型 RESULT_CHANGED 或 RESULT_LOADED），失败时类型为 RESULT_FAILED、success 为 false
     */
    public void execute(OrderCallback callback) {
        // This path uses the given callback directly, not the registered list. After
        // setRefresh(true), a success arrives as RESULT_CHANGED.
        execute(callback, refresh ? RESULT_CHANGED : RESULT_LOADED);
    }

    /**
     * One builder serves load, refresh and submit. They differ only in function id, the captcha
     * params, and the type carried to OrderListener.
     */
    private void execute(OrderCallback callback, int type) {
        HttpSetting httpSetting;
        // Queueing applies only when queueTools is set. The queued setting gets the order host
        // explicitly, while the OrderHttpSetting branch sets no host here.
        if (queueTools != null) {
            JDGetWayQueueHttpSetting queueSetting = new JDGetWayQueueHttpSetting(httpGroup, queueTools);
            queueSetting.setHost(OrderHttpSetting.getOrderHost());
            queueSetting.setOnQueueCancelListener(refresh ? queueCancelListener : onQueueCancelListener);
            httpSetting = queueSetting;
        } else {
            httpSetting = new OrderHttpSetting();
        }
        // Only RESULT_SUBMITTED maps to submitOrder; RESULT_LOADED, RESULT_REFRESHED and
        // RESULT_CHANGED all call currentOrder.
        httpSetting.setFunctionId(type == RESULT_SUBMITTED ? "submitOrder" : "currentOrder");
        // The order's own top-level params are copied first, so every param the controller adds
        // below is put after them under the same setting.
        JSONObject params = order.toOrderStr();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            httpSetting.putJsonParam(key, params.opt(key));
        }
        if (productInfo != null) {
            httpSetting.putJsonParam("CartStr", productInfo.toCheckedCartStr());
        }
        if (userInfo != null) {
            // getUserAddress() is dereferenced without a check, so a userInfo that is set must
            // carry an address.
            httpSetting.putJsonParam("addressId", userInfo.getUserAddress().getId());
        }
        if (useBalance != null) {
            httpSetting.putJsonParam("isUseBalance", useBalance);
        }
        if (useJdBean != null) {
            httpSetting.putJsonParam("isUseJdBean", useJdBean);
        }
        if (separateOrder) {
            httpSetting.putJsonParam("separateOrder", true);
        }
        if (skipCheck) {
            httpSetting.putJsonParam("skipCheck", true);
        }
        // 再次提交时带上用户填的验证码（CaptchaSubmitTask 写进提交结果）
        if (type == RESULT_SUBMITTED && order.getSubmitOrderInfo() != null && order.getSubmitOrderInfo().captchaCode != null) {
            httpSetting.putJsonParam("captchaCode", order.getSubmitOrderInfo().captchaCode);
            httpSetting.putJsonParam("captchaKey", order.getSubmitOrderInfo().captchaKey);
        }
        // Effect follows refresh, not type, so a submit sent after a recalculate still runs with
        // effect 1.
        httpSetting.setEffect(refresh ? 1 : 0);
        // A new OrderListener per request carries the type, which routes the reply to
        // onSubmitReply or onOrderReply.
        httpSetting.setListener(new OrderListener(this, callback, type));
        httpGroup.add(httpSetting);
    }

    /**
     * 提交结果写进订单的 SubmitOrderInfo 后以 RESULT_SUBMITTED 交给 callback：有订单号且不要验证码为成功
     */
    final void onSubmitReply(JSONObjectProxy reply, OrderCallback callback) {
        // Every submit reply, even a null one, replaces the order's previous SubmitOrderInfo with
        // a new object.
        SubmitOrderInfo info = new SubmitOrderInfo();
        if (reply != null) {
            info.update(reply, 0);
        }
        order.setSubmitOrderInfo(info);
        // 混合支付：提交结果的 mixPaymentSuccessMap 是拆出的子订单（货到付款、在线支付各一单）
        JSONObjectProxy mix = reply != null ? reply.getJSONObjectOrNull("mixPaymentSuccessMap") : null;
        // The child order info is only set when the map is present; an earlier child info is left
        // in place when the map is absent.
        if (mix != null) {
            order.setSubmitChildOrderInfo(new SubmitChildOrderInfo(mix));
        }
        // Example: an orderId with an empty captchaUrl gives success true, while a reply that asks
        // for a captcha gives false even when it has an orderId.
        callback.onOrderResult(order, RESULT_SUBMITTED, !TextUtils.isEmpty(info.orderId) && TextUtils.isEmpty(info.captchaUrl));
    }

    /**
     * A reply without an "order" object counts as a failure and leaves the order untouched.
     * Otherwise the order is parsed in place, progress is reported as complete, and the original
     * type is delivered with success true.
     */
    final void onOrderReply(JSONObjectProxy reply, OrderCallback callback, int type) {
        JSONObjectProxy orderJson = reply != null ? reply.getJSONObjectOrNull("order") : null;
        if (orderJson == null) {
            callback.onOrderResult(order, RESULT_FAILED, false);
            return;
        }
        order.parse(orderJson);
        callback.onProgress(1, 1);
        callback.onOrderResult(order, type, true);
    }

    /**
     * 把结果交给登记且未停用的回调
     */
    final class DispatchCallback implements OrderCallback {
        @Override
        public void onProgress(int count, int total) {
            // Iterating a copy lets a callback register others during dispatch without a
            // ConcurrentModificationException; callbacks added that way miss this result.
            for (OrderCallback callback : new ArrayList<OrderCallback>(callbacks)) {
                if (!disabledCallbacks.contains(callback)) {
                    callback.onProgress(count, total);
                }
            }
        }

        @Override
        public void onOrderResult(NewCurrentOrder result, int type, boolean success) {
            for (OrderCallback callback : new ArrayList<OrderCallback>(callbacks)) {
                if (!disabledCallbacks.contains(callback)) {
                    callback.onOrderResult(result, type, success);
                }
            }
        }
    }

    private void register(OrderCallback callback) {
        // Null and duplicate callbacks are ignored, so each callback gets a result once, however
        // often it was registered.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 登记 callback 并取订单（RESULT_LOADED）
     */
    public void addCallback(OrderCallback callback) {
        register(callback);
        // Clearing refresh makes this request run with effect 0 and the first-load queue-cancel
        // listener.
        refresh = false;
        // A new DispatchCallback delivers to every enabled registered callback, not only the one
        // just added, and each call sends its own request.
        execute(new DispatchCallback(), RESULT_LOADED);
    }

    /**
     * 改了地址、拆单、跳过检查或在异常页点“刷新”后，以 callback 重新取订单（RESULT_REFRESHED）
     */
    public void removeCallback(OrderCallback callback) {
        recalculate(callback);
    }

    /**
     * 登记 callback；enabled 为 false 时保留登记但暂不收结果
     */
    public void addCallbackWithOption(OrderCallback callback, boolean enabled) {
        register(callback);
        // Null is neither registered nor added to the set. Calling this again with true removes
        // the callback from the set, so a callback can be paused and resumed.
        if (enabled) {
            disabledCallbacks.remove(callback);
        } else if (callback != null) {
            disabledCallbacks.add(callback);
        }
    }

    /**
     * 登记 callback 并按订单当前的选择重新计算（RESULT_REFRESHED）
     */
    private void recalculate(OrderCallback callback) {
        register(callback);
        // Setting refresh before execute gives effect 1 and the recalculation queue listener. It
        // stays true for later sends until addCallback clears it.
        refresh = true;
        execute(new DispatchCallback(), RESULT_REFRESHED);
    }

    /**
     * This method, the seven add*Callback methods after it, requestPriceChange and
     * requestDiscountChange all register and recalculate in the same way.
     */
    public void addPayCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addSubmitCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addErrorCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addFinishCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addCancelCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addRetryCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addUpdateCallback(OrderCallback callback) {
        recalculate(callback);
    }

    public void addRefreshCallback(OrderCallback callback) {
        recalculate(callback);
    }

    /**
     * 登记 callback 并以订单当前的选择提交订单（submitOrder，RESULT_SUBMITTED）
     */
    public void addCloseCallback(OrderCallback callback) {
        // refresh is left unchanged, so the result type is RESULT_SUBMITTED but the effect follows
        // the last load or recalculate.
        register(callback);
        execute(new DispatchCallback(), RESULT_SUBMITTED);
    }

    /**
     * 是否使用余额；payAmount 为结算页当时的应付金额，计算以服务端为准
     */
    public void setPriceChange(boolean useBalance, double payAmount) {
        // This only stores the flag; the next send carries it, for example requestPriceChange.
        this.useBalance = useBalance;
    }

    public void requestPriceChange(OrderCallback callback) {
        recalculate(callback);
    }

    /**
     * 是否用京豆抵扣（结算页京豆勾选、修改用量时）
     */
    public void setDiscountChange(boolean useJdBean) {
        // This only stores the flag; the next send carries it as isUseJdBean, after the order's
        // own params.
        this.useJdBean = useJdBean;
    }

    public void requestDiscountChange(OrderCallback callback) {
        recalculate(callback);
    }

    /**
     * Replaces the items sent as CartStr; passing null drops CartStr from later requests.
     */
    public void setProductInfo(SubmitOrderProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setSeparateOrder(boolean separateOrder) {
        this.separateOrder = separateOrder;
    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }

    public void setQueueTools(JDGetWayQueueHttpSetting.GetWayQueueTools queueTools) {
        this.queueTools = queueTools;
    }

    public void setOnQueueCancelListener(JDGetWayQueueHttpSetting.OnQueueCancelListener listener) {
        this.onQueueCancelListener = listener;
    }

    public void setQueueCancelListener(JDGetWayQueueHttpSetting.OnQueueCancelListener listener) {
        this.queueCancelListener = listener;
    }

    /**
     * OrderListener is static, so it holds the controller explicitly, and it routes by the type
     * fixed at send time.
     */
    static final class OrderListener implements HttpGroup.OnCommonListener {
        final FillOrderController controller;
        final OrderCallback callback;
        final int type;

        OrderListener(FillOrderController controller, OrderCallback callback, int type) {
            this.controller = controller;
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void onEnd(HttpResponse response) {
            // getJSONObject() may return null here; both handlers treat a null reply as a failure.
            if (type == RESULT_SUBMITTED) {
                controller.onSubmitReply(response.getJSONObject(), callback);
            } else {
                controller.onOrderReply(response.getJSONObject(), callback, type);
            }
        }

        @Override
        public void onError(HttpError error) {
            // For a submit with no HTTP response, onSubmitReply receives null and reports a failed
            // submit with a fresh SubmitOrderInfo.
            if (type == RESULT_SUBMITTED) {
                // 提交被拒（code 不为 0）时应答里仍有 submitOrder.Message
                controller.onSubmitReply(error.getHttpResponse() == null ? null : error.getHttpResponse().getJSONObject(), callback);
            } else {
                // Load and refresh errors skip onProgress and report RESULT_FAILED, leaving the
                // order unchanged.
                callback.onOrderResult(controller.order, RESULT_FAILED, false);
            }
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }
    }

    /**
     * 查询用户是否已做全球购实名授权（hasAuthorized）：应答 authInfo {isAuth, authHref} 交给 listener，不提示、不显示进度
     */
    public static void requestAuthInfo(IMyActivity activity, HttpGroup.OnAllListener listener) {
        // Uses a plain HttpSetting with the cart host, unlike the order helpers below, which use
        // OrderHttpSetting.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("hasAuthorized");
        httpSetting.setHost(Configuration.getCartHost());
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 按各商品选的配送服务重新计算配送费（functionId getDeliveryService，type 1 为计费，0 为取可选服务）：
     * 参数 {type, address: {IdProvince, IdCity, IdArea, IdTown}, deliverySkuList: [DeliverySku.toOrderJson()]}；
     * 应答 venderDeliveryfei 按 venderId 给出各商家的费用，由 listener 写回 details
     */
    public static void requestDeliveryFee(IMyActivity activity, ArrayList<DeliveryServiceDetail> details, int type,
                                          NewCurrentOrderAddress address, ArrayList<DeliverySku> skus, HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("getDeliveryService");
        // On a JSONException the stack trace is printed and the request is still sent.
        // setJsonParams is then skipped, so no body params are set.
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            // A null address leaves the address key out, and a null skus list still sends an empty
            // deliverySkuList.
            if (address != null) {
                JSONObject addressJson = new JSONObject();
                addressJson.put("IdProvince", address.getIdProvince());
                addressJson.put("IdCity", address.getIdCity());
                addressJson.put("IdArea", address.getIdArea());
                addressJson.put("IdTown", address.getIdTown());
                params.put("address", addressJson);
            }
            JSONArray skuList = new JSONArray();
            if (skus != null) {
                for (DeliverySku sku : skus) {
                    skuList.put(sku.toOrderJson());
                }
            }
            params.put("deliverySkuList", skuList);
            httpSetting.setJsonParams(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 结算各处“使用规则”说明（functionId useRuleExplain，参数 type）：0 京豆 jdUseRule，1 优惠券 couponsUseRule，
     * 2 发票 invoiceUseRule，3 价格保护 priceProtectMes，4 运费险 freightRiskUseRule，5 礼品卡 giftCardsRule；
     * 应答里对应的对象为 {content: [文字...]}，交给 listener
     */
    public static void queryUseRules(IMyActivity activity, int type, HttpGroup.OnCommonListener listener) {
        // type is sent without a range check, so values outside 0 to 5 reach the server unchanged.
        HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("useRuleExplain");
        httpSetting.putJsonParam("type", type);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
