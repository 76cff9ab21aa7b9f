/*
 * Gathers the comment screens' network calls, navigation and dialogs. Each network method builds
 * an HttpGroup.HttpSetting with a host, a function id and JSON params, attaches one of this
 * package's listeners, and queues it on an asynchronous pool; the listener then reports to the
 * caller's DataCallback. openEvaluate is the instance-level flow: it is guarded by the shared
 * requesting flag, which OrderDetailListener clears through clearRequesting, and
 * PublishCheckRunnable then decides whether the evaluation screen opens. Dialog helpers post
 * runnables to the activity rather than showing dialogs inline.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.app.mall.coo.comment.EvaluateCenterActivity;
import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.AdJustOrder;
import com.weltetia.app.mall.coo.comment.entity.Answer;
import com.weltetia.app.mall.coo.comment.entity.CommentWareInfo;
import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;
import com.weltetia.app.mall.coo.comment.entity.OrderVoucherDetail;
import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateApi {
    /**
     * Shared instance returned by getInstance; volatile so a thread that reads it sees the fully
     * built object.
     */
    private static volatile EvaluateApi instance;
    private String orderType = "99";
    /**
     * Set when openEvaluate starts and cleared by OrderDetailListener on reply or error, so while
     * a request is pending, later openEvaluate calls return at once.
     */
    boolean requesting = false;

    /**
     * Creates the instance lazily; once it is set, later calls return it without taking the lock.
     */
    public static EvaluateApi getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (EvaluateApi.class) {
            instance = new EvaluateApi();
        }
        return instance;
    }

    private EvaluateApi() {
    }

    /**
     * Posts a ShowMessageRunnable to the activity, which shows message in a one-button dialog and
     * leaves the activity open.
     */
    public final void showMessage(BaseActivity baseActivity, String message) {
        baseActivity.post(new ShowMessageRunnable(this, baseActivity, message));
    }

    /**
     * Splits a string into the text before the number, the number itself and the text after it.
     */
    public static String[] splitDigits(String str) {
        // For null or empty input, the array is returned with all three entries null.
        String[] split = new String[3];
        if (!TextUtils.isEmpty(str)) {
            StringBuilder prefixBuilder = new StringBuilder();
            StringBuilder numberBuilder = new StringBuilder();
            StringBuilder suffixBuilder = new StringBuilder();
            // Digits and dots form the number, and a non-digit goes to the prefix until the number
            // has started, then to the suffix. For example, "Save 12.5 yuan" gives "Save ",
            // "12.5", " yuan", while "a1b2" gives "a", "12", "b" because a later digit joins the
            // number again.
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (!Character.isDigit(charAt) && charAt != '.') {
                    if (numberBuilder.length() > 0) {
                        suffixBuilder.append(charAt);
                    } else {
                        prefixBuilder.append(charAt);
                    }
                } else {
                    numberBuilder.append(charAt);
                }
            }
            split[0] = prefixBuilder.toString();
            split[1] = numberBuilder.toString();
            split[2] = suffixBuilder.toString();
        }
        return split;
    }

    /**
     * Fetches orderVoucherDetail for orderId with isPublish set. OrderDetailListener then posts a
     * PublishCheckRunnable, and source is carried through unchanged for it to turn into an intent
     * extra.
     */
    public final void openEvaluate(final BaseActivity baseActivity, final String orderId, final int source) {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        final JSONObject params = new JSONObject();
        // Each put has its own try, so a failure on orderId does not stop isPublish from being
        // added.
        try {
            params.put("orderId", orderId);
        } catch (JSONException e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        try {
            params.put("isPublish", true);
        } catch (JSONException e2) {
            if (Log.E) {
                e2.printStackTrace();
            }
        }
        // The request is queued only if at least one put succeeded.
        if (params.length() > 0) {
            OrderDetailListener listener = new OrderDetailListener(this, baseActivity, orderId, source);
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(Configuration.getPersonalHost());
            httpSetting.setFunctionId("orderVoucherDetail");
            httpSetting.setJsonParams(params);
            httpSetting.setListener(listener);
            httpSetting.setNotifyUser(true);
            // Uses the activity's own async pool, whereas the static methods obtain one through
            // HttpGroupUtil.
            baseActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Flattens the answers into one JSON object keyed by each Answer's key. Null entries are
     * skipped, and a later answer with the same key replaces the earlier value. If a put throws,
     * the loop stops and the object built so far is returned.
     */
    public static String answersToJson(Collection<Answer> evaluateScoreDatas) {
        if (Log.D) {
            Log.d("Temp", "Evaluate objectToJson() -->> ");
        }
        JSONObject answers = new JSONObject();
        try {
            for (Answer evaluateScoreData : evaluateScoreDatas) {
                if (evaluateScoreData != null) {
                    answers.put(evaluateScoreData.key, evaluateScoreData.value);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("Temp", " objectToJson()-->> " + e.getMessage());
            }
        }
        return answers.toString();
    }

    /**
     * Logs the click with str first, then opens the product page with source orderWares. str must
     * parse as a long, or Long.parseLong throws NumberFormatException before any navigation
     * happens.
     */
    public static void shareGoods(final Activity activity, String str) {
        JDMtaUtils.onClick(activity, "CommentsShare_Goods", activity.getClass().getName(), str);
        SourceEntity sourceEntity = new SourceEntity("orderWares", null);
        Long productId = Long.valueOf(Long.parseLong(str));
        ProductNavigator.openProduct(activity, productId, null, sourceEntity);
    }

    /**
     * Does nothing for a null entry or a virtual order. Otherwise it logs the click and opens the
     * order detail with func wait4Evaluate and request code 103, so the calling activity receives
     * the result.
     */
    public static void openServiceOrderDetail(BaseActivity baseActivity, ServiceEvaluate serviceEvaluate) {
        if (serviceEvaluate != null && !serviceEvaluate.isVirualOrder) {
            JDMtaUtils.onClick(baseActivity, "CommentsShare_ServiceTabOrder", EvaluateCenterActivity.class.getName());
            DeepLinkOrderCenterHelper.startOrderDetailForResultWithFunc(baseActivity, serviceEvaluate.orderId, "wait4Evaluate", 103);
        }
    }

    /**
     * Unlike showMessage, the posted AlertDialogRunnable makes its button finish the activity.
     */
    public static void showAlert(final BaseActivity baseActivity, final String message) {
        baseActivity.post(new AlertDialogRunnable(message, baseActivity));
    }

    /**
     * Sends orderId, wareId and type to adjustOrder on the comment host, with type converted to a
     * string. No argument is checked first, and AdjustOrderListener delivers the parsed
     * AdJustOrder or an error.
     */
    public static void adjustOrder(BaseActivity baseActivity, int type, String orderId, String wareId, final DataCallback<AdJustOrder> callback) {
        JSONObject adjustParam = new JSONObject();
        // One try covers all three puts, so a failure stops the remaining ones while the request
        // is still sent.
        try {
            adjustParam.put("orderId", orderId);
            adjustParam.put("wareId", wareId);
            adjustParam.put("type", String.valueOf(type));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        if (Log.D) {
            Log.d("temp", "adjustParam:post" + adjustParam.toString());
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setFunctionId("adjustOrder");
        httpSetting.setJsonParams(adjustParam);
        httpSetting.setListener(new AdjustOrderListener(callback));
        httpSetting.setNotifyUser(true);
        new HttpGroupUtil().getHttpGroupaAsynPool(baseActivity, null).add(httpSetting);
    }

    /**
     * Unlike the other fetch methods, an empty sku or orderId is reported through
     * dataCallback.onError synchronously, and notifyUser is left unset.
     */
    public static void fetchCommentWareInfo(BaseActivity baseActivity, String sku, String orderId, final DataCallback<CommentWareInfo> dataCallback) {
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(orderId)) {
            dataCallback.onError();
            return;
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("getUserCommentInfo");
        httpSetting.putJsonParam("sku", sku);
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.setHost(Configuration.getCommentHost());
        httpSetting.setListener(new CommentWareInfoListener(dataCallback));
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool(baseActivity, null).add(httpSetting);
    }

    /**
     * Same function id and params as openEvaluate, but without the requesting guard and with the
     * host taken from HostConfig's personal_host entry. VoucherDetailListener builds the
     * OrderVoucherDetail. An empty orderId returns without calling dataCallback.
     */
    public static void fetchOrderVoucherDetail(BaseActivity baseActivity, String orderId, final DataCallback<OrderVoucherDetail> dataCallback) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            params.put("isPublish", true);
        } catch (JSONException e2) {
            if (Log.D) {
                e2.printStackTrace();
            }
        }
        if (params.length() > 0) {
            VoucherDetailListener listener = new VoucherDetailListener(dataCallback);
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("orderVoucherDetail");
            httpSetting.setJsonParams(params);
            httpSetting.setListener(listener);
            httpSetting.setNotifyUser(true);
            HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
            httpGroupUtil.getHttpGroupaAsynPool(baseActivity, null).add(httpSetting);
        }
    }

    /**
     * Requests getShopInfo for sku on the comment_host entry, and ShopInfoListener parses the
     * shopInfo object. An empty sku returns without calling callback.
     */
    public static void fetchShopInfo(BaseActivity baseActivity, String sku, final DataCallback<EvaluateSuccessShopInfo> callback) {
        if (TextUtils.isEmpty(sku)) {
            return;
        }
        ShopInfoListener listener = new ShopInfoListener(callback);
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("comment_host"));
        httpSetting.setFunctionId("getShopInfo");
        httpSetting.putJsonParam("sku", sku);
        httpSetting.setListener(listener);
        httpSetting.setNotifyUser(true);
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool(baseActivity, null).add(httpSetting);
    }

    /**
     * Sends the wanted follow state for shopId to followShop on the jshop_host entry, and
     * FollowShopListener reports the follow value from the reply. An empty shopId returns without
     * calling callback.
     */
    public static void followShop(BaseActivity baseActivity, String shopId, boolean followState, final DataCallback<Boolean> callback) {
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        FollowShopListener listener = new FollowShopListener(callback);
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("followShop");
        httpSetting.setHost(HostConfig.getInstance().getHost("jshop_host"));
        httpSetting.putJsonParam("follow", followState);
        httpSetting.putJsonParam("shopId", shopId);
        httpSetting.setListener(listener);
        httpSetting.setNotifyUser(true);
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool(baseActivity, null).add(httpSetting);
    }

    // Always clears the in-flight flag, whatever value is passed.
    static boolean clearRequesting(EvaluateApi checkEvaluate, boolean value) {
        checkEvaluate.requesting = false;
        return false;
    }
}
