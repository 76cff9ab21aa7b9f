/*
 * Static helpers that send coupon requests through HttpGroup and route each reply to the caller's
 * UI or callback. Every request method builds an HttpSetting on Configuration.getVirtualHost()
 * with a function id and JSON params, attaches a listener, and queues it either on the activity's
 * async pool or on the group returned by getHttpGroup. Results reach callers through
 * CouponCallback onSuceess/onFail or through Runnables posted on the IMyActivity. A successful
 * claim in requestReceiveCoupon or requestUnionReceiveCoupon calls requestReportSuccess. The
 * static receiveCouponLock is shared state that rejects new requestReceiveCoupon calls while one
 * is pending.
 */
package com.weltetia.common.coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpGroupSetting;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponController {
    static final String TAG = CouponController.class.getSimpleName();

    /**
     * Sent as the "type" param of specialCouponRec by the wrappers below; the reply handler tests
     * the literal "white", which equals TYPE_WHITE, to pick the separate white-coupon branch.
     */
    public static final String TYPE_HOME = "home";
    public static final String TYPE_WHITE = "white";
    public static final String TYPE_BEAN = "bean";

    public static String updateBatchId = null;

    /**
     * 获取联合领券控制信息
     */
    public static void requestCouponControl(final IMyActivity activity, final Runnable fastReceive,
                                            final Runnable normalReceive) {
        // Asks passAndCaptcha which claim flow to use, then posts exactly one of three actions on
        // the activity: the choose dialog, fastReceive, or normalReceive.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("passAndCaptcha");
        setting.setListener(new OnCommonListener() {
            // Held on the listener so the Runnable posted from onEnd can still read it after onEnd
            // returns; it stays null when the reply has no "result" object.
            JSONObject result = null;

            @Override
            public void onReady(HttpSettingParams params) {

            }

            @Override
            public void onEnd(HttpResponse response) {
                boolean captcha = false;
                boolean password = false;
                // If the reply or "result" is missing, the exception is caught and both flags stay
                // false, so the normal-input path is taken.
                try {
                    final JSONObjectProxy json = response.getJSONObject();
                    result = json.optJSONObject("result");
                    captcha = result.optBoolean("captcha");// true表示快速输入模式
                    password = result.optBoolean("password");// true 表示密码模式
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                if (activity != null) {
                    // 密码模式
                    if (password && result != null) {
                        // Password mode is checked before captcha, so when both flags are true the
                        // dialog wins; the cast requires getThisActivity() to return a
                        // BaseActivity.
                        activity.post(new Runnable() {
                            @Override
                            public void run() {
                                CouponJumpUtil.showChooseDialog((BaseActivity) activity.getThisActivity(), result,
                                        false);
                            }
                        });
                    } else if (captcha) {
                        // 快速模式
                        activity.post(fastReceive);
                    } else {
                        // 输入模式
                        activity.post(normalReceive);
                    }

                }

            }

            @Override
            public void onError(HttpError error) {
                // A network failure falls back to the normal-input flow.
                if (activity != null) {
                    activity.post(normalReceive);
                }
            }

        });
        // With a null activity the request still goes out, but onEnd and onError post nothing, so
        // neither Runnable ever runs.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(setting);
        } else {
            getHttpGroup().add(setting);
        }
    }


    /**
     * Set when a receiveCoupon request is queued and cleared in that request's onEnd finally block
     * or in onError.
     */
    static boolean receiveCouponLock = false;

    public static void requestReceiveCoupon(final IMyActivity activity, final CouponEntity entity, final CouponCallback callback) {
        if (activity == null) {
            return;
        }
        // A second call made while a request is pending returns at once without sending or calling
        // back.
        if (receiveCouponLock) {
            if (Log.D) {
                Log.d(TAG, "一键领券 已加锁");
            }
            return;
        }
        receiveCouponLock = true;
        String roleId = entity.roleId;
        String key = entity.key;
        String couponId = entity.batchId;
        // Combines role id and key with a fixed trailing 5, e.g. roleId "r1" and key "k9" give
        // "r1,k9,5".
        String act = roleId + "," + key + ",5";
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("receiveCoupon");
        // String concatenation turns a null batchId into the text "null" rather than omitting the
        // param.
        setting.putJsonParam("couponId", "" + couponId);
        setting.putJsonParam("act", act);
        setting.putJsonParam("operation", "3");
        setting.setListener(new OnCommonListener() {

            @Override
            public void onReady(HttpSettingParams params) {

            }


            @Override
            public void onEnd(HttpResponse response) {
                try {
                    if (activity == null) {
                        return;
                    }
                    final JSONObjectProxy json = response.getJSONObject();
                    JSONObject payConfig = json.optJSONObject("payConfig");
                    String desc = json.optString("desc");
                    String errorCode = json.optString("e");
                    final int processStatus = json.optInt("processStatus");
                    // A processStatus of 999 is treated as success; a missing field reads as 0 and
                    // goes down the failure path.
                    if (processStatus == 999) {// 领取成功
                        if (callback != null) {
                            activity.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuceess(entity.batchId);
                                }
                            });
                        }
                        // The success report is sent right away, without waiting for the posted
                        // callback.
                        requestReportSuccess(activity.getThisActivity(), entity.batchId);
                    } else {// 失败，需要处理
                        // A failure whose "e" field is empty shows no toast and no dialog.
                        if (!TextUtils.isEmpty(errorCode)) {
                            // A server-supplied desc takes priority; only codes 9001 to 9007 map
                            // to local strings, so any other code with an empty desc shows no
                            // toast.
                            if (TextUtils.isEmpty(desc)) {
                                if ("9001".equals(errorCode)) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9001);
                                } else if (errorCode.equals("9002")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9002);
                                } else if (errorCode.equals("9003")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9003);
                                } else if (errorCode.equals("9004")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9004);
                                } else if (errorCode.equals("9005")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9005);
                                } else if (errorCode.equals("9006")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9006);
                                } else if (errorCode.equals("9007")) {
                                    desc = activity.getThisActivity().getString(R.string.jshop_verify_msg_9007);
                                }
                            }
                            if (!TextUtils.isEmpty(desc)) {
                                ToastUtils.showToast(desc);
                            }
                            // When the failure reply carries payConfig, the whole reply JSON is
                            // handed to the choose dialog after the toast.
                            if (payConfig != null) {// 密码模式
                                activity.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CouponJumpUtil.showChooseDialog((BaseActivity) activity.getThisActivity(),
                                                json, false);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                } finally {
                    // Runs on every onEnd exit, including the early return and caught exceptions,
                    // so the lock cannot stay set after a reply.
                    receiveCouponLock = false;
                }
            }

            @Override
            public void onError(HttpError error) {
                // Errors clear the lock too; otherwise every later requestReceiveCoupon call would
                // be rejected.
                receiveCouponLock = false;
            }

        });
        activity.getHttpGroupaAsynPool().add(setting);
    }


    /**
     * Shared by the home, white and bean wrappers; it works without an activity and uses
     * getContext() for strings and navigation.
     */
    public static void requestUnionReceiveCoupon(final String type, final int operation, final String captcha, final CouponEntity entity, final CouponCallback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("specialCouponRec");
        setting.putJsonParam("key", entity.ruleKey);
        setting.putJsonParam("type", type);
        // Any operation other than 1 is sent as 2, e.g. 0 or 3 become 2; the white branch below
        // tests the original value, so 3 is sent as 2 there but matches neither case.
        setting.putJsonParam("operation", operation == 1 ? operation : 2);//1 表示获取captcha 2表示领取优惠券
        // The captcha is attached only when non-empty, which is how the second white step passes
        // the code obtained in the first.
        if (!TextUtils.isEmpty(captcha)) {
            setting.putJsonParam("captcha", captcha);
        }
        setting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams params) {

            }

            @Override
            public void onError(HttpError error) {
                // Transport errors go to onFail with the HttpError, unlike the JSON-path failures
                // below, which pass a resCode or an exception.
                if (callback != null) {
                    callback.onFail(error);
                }
            }

            @Override
            public void onEnd(HttpResponse response) {
                // Falls back to the application context when no activity is tracked, so intents
                // started from it need the new-task flag.
                final Context context = getContext();
                try {
                    JSONObject obj = response.getJSONObject();
                    boolean isSuccess = obj.optBoolean("isSuccess");
                    String info = obj.optString("info");
                    String resCode = obj.optString("resCode");
                    // A null type throws here; the catch below turns that into callback.onFail
                    // with the exception.
                    if (type.equals("white")) { //白条领券单独处理
                        String dredge_white = obj.optString("dredge_white");
                        if (operation == 1) {//获取captcha
                            // This local shadows the captcha parameter; it is the code returned by
                            // the server, handed to the caller for the next step.
                            String captcha = obj.optString("captcha");
                            if (callback != null) {
                                callback.onSuceess(captcha);
                            }
                        } else if (operation == 2) {//去领券
                            if (isSuccess) {//领取成功
                                // The success screen receives the entity under "couponJSON", then
                                // the report and callback follow.
                                Intent intent = new Intent(context, CouponTakeSuccessActivity.class);
                                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("couponJSON", entity);
                                context.startActivity(intent);
                                requestReportSuccess(context, entity.batchId);
                                if (callback != null) {
                                    // The white success callback gets Boolean true, while other
                                    // types get the batchId.
                                    callback.onSuceess(isSuccess);
                                }
                            } else {
                                // For resCode 0018 the dredge_white URL opens in WebActivity, and
                                // the toast and onFail below still run.
                                if (resCode.equals("0018")) {//用户白条未激活
                                    Intent intent = new Intent(context, WebActivity.class);
                                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", dredge_white);
                                    context.startActivity(intent);
                                }
                                // Falls back to the 9004 message when the server gives no info.
                                ToastUtils.shortToast(TextUtils.isEmpty(info) ? context.getString(R.string.jshop_verify_msg_9004) : info);
                                if (callback != null) {
                                    callback.onFail(resCode);
                                }
                            }
                        }
                    } else { //以下是到家或者京豆使用的
                        // Home and bean claims call back only on success; a failure shows a toast
                        // and never calls onFail.
                        if (isSuccess) { //领取成功
                            if (callback != null) {
                                callback.onSuceess(entity.batchId);
                            }
                            requestReportSuccess(context, entity.batchId);
                        } else {
                            ToastUtils.showToast(TextUtils.isEmpty(info) ? "领取失败！" : info);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(e);
                    }
                }
            }
        });
        getHttpGroup().add(setting);
    }

    /**
     * Each wrapper fixes type and operation; the white flow takes two calls, first
     * requestReceiveWhiteCaptcha, then requestReceiveWhiteCoupon with the captcha it returned.
     */
    public static void requestReceiveDaoJiaCoupon(CouponEntity entity, final CouponCallback callback) {
        requestUnionReceiveCoupon(TYPE_HOME, 2, null, entity, callback);
    }

    public static void requestReceiveWhiteCaptcha(CouponEntity entity, CouponCallback callback) {
        requestUnionReceiveCoupon(TYPE_WHITE, 1, null, entity, callback);
    }

    public static void requestReceiveWhiteCoupon(CouponEntity couponEntity, final CouponCallback cb, String captcha) {
        requestUnionReceiveCoupon(TYPE_WHITE, 2, captcha, couponEntity, cb);
    }

    public static void requestReceiveBeanCoupon(CouponEntity couponEntity, final CouponCallback cb) {
        requestUnionReceiveCoupon(TYPE_BEAN, 2, null, couponEntity, cb);
    }


    /****
     * 上报领券成功log
     */
    public static void requestReportSuccess(Context activity, String batchId) {
        // A null context skips both the analytics event and the server report.
        if (activity == null) {
            return;
        }
        // mta
        JDMtaUtils.onClickWithPageId(activity, "CouponGet_CouponSuccess", "CouponTakeCouponActivity",
                "" + batchId, "Coupons_GetCenterSpecial");

        // Fire-and-forget report: the reply is only logged in debug builds and errors are ignored.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("ccCouponLogReport");
        setting.setNotifyUser(false);
        setting.setHost(Configuration.getVirtualHost());
        setting.putJsonParam("batchId", batchId);
        setting.setListener(new OnAllListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();
                if (Log.D) {
                    Log.d(TAG, " -->> json:" + json);
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
        getHttpGroup().add(setting);
    }

    /**
     * 查询已选优惠券列表，出错时回调 null
     */
    public static void requestSelectedCoupons(final Context activity, final CouponCallback cb, final String deliveryId) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("selectCouponList");
        setting.setNotifyUser(false);
        // Concatenation sends "null" when deliveryId is null.
        setting.putJsonParam("deliveryId", "" + deliveryId);
        setting.setHost(Configuration.getVirtualHost());
        setting.setListener(new OnAllListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onEnd(HttpResponse response) {
                // Read outside the try, while exceptions thrown by the callback are caught and
                // printed.
                JSONObjectProxy json = response.getJSONObject();
                try {
                    if (cb != null) {
                        cb.onSuceess(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpError error) {
                if (cb != null) {
                    // Errors are delivered as onSuceess(null), so callers must null-check the
                    // result instead of expecting onFail.
                    cb.onSuceess(null);
                }
            }
        });

        getHttpGroup().add(setting);

    }

    public static void requestCouponCategory(final IMyActivity activity, final CouponCallback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getCcCouponSortList");
        // Unlike the report and selected-coupon requests, this one has notify-user set to true.
        setting.setNotifyUser(true);
        setting.setListener(new OnAllListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onError(final HttpError error) {
                // The activity is dereferenced without a null check, so callers must pass a
                // non-null activity.
                activity.post(new Runnable() {

                    @Override
                    public void run() {
                        String msg = error.getMessage();
                        if (msg != null) {
                            Toast.makeText(activity.getThisActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onEnd(HttpResponse response) {
                try {
                    JSONObjectProxy json = response.getJSONObject();
                    // getJSONArray throws JSONException when "categoryItem" is missing; the catch
                    // then prints it and the callback is never called.
                    JSONArrayPoxy categoryItems = json.getJSONArray("categoryItem");
                    // The same Biimpr value is given to every category built from this reply.
                    String biimpr = json.optString("Biimpr");
                    List<CouponCategory> categories = new ArrayList<CouponCategory>();
                    int length = categoryItems.length();
                    for (int i = 0; i < length; i++) {
                        CouponCategory category = new CouponCategory(categoryItems.getJSONObject(i), biimpr);
                        // 默认选择第一个
                        if (i == 0) {
                            category.selected = true;
                        } else {
                            category.selected = false;
                        }
                        categories.add(category);
                    }
                    if (callback != null) {
                        callback.onSuceess(categories);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        getHttpGroup().add(setting);
    }

    /***
     * 设置按钮无效，1秒后恢复
     */
    public static void lockClick(final View view, IMyActivity m) {
        if (view == null || m == null) {
            return;
        }
        // Disabling first prevents repeat taps until the delayed Runnable runs 1000 ms later on
        // the activity.
        view.setEnabled(false);
        m.post(new Runnable() {

            @Override
            public void run() {
                // The exception is caught so a failure while enabling the view is only printed,
                // not thrown.
                try {
                    view.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    public static Context getContext() {
        // The returned instance is discarded; the current activity is read through the static
        // getter.
        ActivityTracker.getInstance();
        Context context = ActivityTracker.getCurrentMyActivity();
        // With no tracked activity the application context is used, which is why callers add
        // FLAG_ACTIVITY_NEW_TASK before starting activities from it.
        if (context == null) {
            context = BaseApplication.getInstance().getApplicationContext();
        }
        return context;
    }

    public static HttpGroup getHttpGroup() {
        // A new setting with type 1000 is built on each call; whether the returned group is reused
        // is up to HttpGroup.getHttpGroup.
        HttpGroupSetting setting = new HttpGroupSetting();
        setting.setType(1000);
        return HttpGroup.getHttpGroup(setting);
    }


}
