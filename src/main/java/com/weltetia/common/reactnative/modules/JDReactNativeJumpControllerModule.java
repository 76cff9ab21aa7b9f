/*
 * Lets React Native pages open native screens. Each jump method reads string keys from the
 * ReadableMap it is given, builds an Intent and starts it. Most start from the activity
 * ActivityTracker reports as current, while deeplinks and flight orders go through DeepLink and
 * StartHybridActivityUtils. jump, jumpToOpenapp and jumpToWeb pass their intents through
 * injectIntentActivityFlag, which turns the optional activity_flag string into a single launch
 * flag. Exceptions are caught inside most methods: jump, jumpToOpenapp and jumpToWeb report them
 * through errorCallback, and the others only print them.
 */
package com.weltetia.common.reactnative.modules;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ProductDetailLauncher;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.deeplink.DeepLinkUri;
import com.weltetia.common.hybrid.utils.StartHybridActivityUtils;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.PhoneChargeFlowOrderDetailActivity;
import com.weltetia.common.phonecharge.PhoneChargeOrderdetailActivity;
import com.weltetia.common.phonecharge.game.GameChargeDetailActivity;
import com.weltetia.common.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.corelib.utils.Log;

/**
 *
 * 跳转管理相关module
 */
public class JDReactNativeJumpControllerModule extends ReactContextBaseJavaModule {

    /**
     * Tag for every log line this module writes.
     */
    private final static String TAG = JDReactNativeJumpControllerModule.class.getSimpleName();

    // 跳转相关数据key
    private static final String JUMP_DATA_KEY_CLASSNAME = "class_name";                 // 类名
    /**
     * params_key and params_json together become one Bundle string extra: the value of params_key
     * is the extra's name and the value of params_json is its content. For example
     * {params_key:"data", params_json:"{\"id\":1}"} puts the JSON text under the extra "data".
     */
    private static final String JUMP_DATA_KEY_PARAMS_KEY = "params_key";                // 参数key
    private static final String JUMP_DATA_KEY_PARAMS_JSON = "params_json";              // 参数内容
    private static final String JUMP_DATA_KEY_ACTIVITY_FLAG = "activity_flag";          // startActivity flags
    // 跳转相关数据Activity flag参数值
    private static final String ACTIVITY_FLAG_NEW_TASK = "0";                       // 默认值，Intent.FLAG_ACTIVITY_NEW_TASK
    /**
     * injectIntentActivityFlag compares these values ignoring case; any other non-empty value
     * falls back to FLAG_ACTIVITY_NEW_TASK.
     */
    private static final String ACTIVITY_FLAG_SINGLETON = "1";                      // 单例模式， Intent.FLAG_ACTIVITY_SINGLE_TOP
    private static final String ACTIVITY_FLAG_ACTIVITY_CLEAR_TOP = "2";             // Intent.FLAG_ACTIVITY_CLEAR_TOP
    private static final String JUMP_DATA_KEY_OPENAPP_URL = "openapp_url";              // openapp地址
    private static final String JUMP_DATA_KEY_DEEPLINK_URL = "deeplink_url";            // DeeLink地址
    private static final String JUMP_DATA_KEY_WEB_URL = "web_url";                      // H5地址

    //订单类型
    public static final int FLAG_GAME_CHARGE = 34; //游戏充值
    /**
     * These codes are matched against the orderType string once jumpToVirtualOrderDetail parses it
     * to an int.
     */
    public static final int FLAG_TRAVEL_IN = 35; //国内机票
    public static final int FLAG_PHONE_CHARGE = 37; //话费充值
    public static final int FLAG_MOVIE_ORDER = 43; //电影订单
    public static final int FLAG_FOLLOW_CHARGE = 87; //移动客户端话费订单
    public static final int FLAG_TRAVEL_EX = 83; //国内机票 特惠机票

    public JDReactNativeJumpControllerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeJumpControllerModule";
    }

    /**
     *
     * @param jumpData  跳转响应时传过来的数据，包括class_name等
     * @param successCallback   成功返回的回调函数
     * @param errorCallback     错误返回的回调函数
     */
    @ReactMethod
    public void jump(ReadableMap jumpData, Callback successCallback, Callback errorCallback) {
        // When jumpData is null or lacks class_name, the method returns without calling either
        // callback.
        if(jumpData != null && jumpData.hasKey(JUMP_DATA_KEY_CLASSNAME)) {
            String clazzName = jumpData.getString(JUMP_DATA_KEY_CLASSNAME);
            String paramsKey = jumpData.hasKey(JUMP_DATA_KEY_PARAMS_KEY) ? jumpData.getString(JUMP_DATA_KEY_PARAMS_KEY) : null;
            String paramsJson = jumpData.hasKey(JUMP_DATA_KEY_PARAMS_JSON) ? jumpData.getString(JUMP_DATA_KEY_PARAMS_JSON) : null;
            String activityFlag = jumpData.hasKey(JUMP_DATA_KEY_ACTIVITY_FLAG) ? jumpData.getString(JUMP_DATA_KEY_ACTIVITY_FLAG) : null;

            Log.d(TAG, "class_name=" + clazzName + ",params_key=" + paramsKey + ",params_json=" + paramsJson + ",activity_flag=" + activityFlag);

            try {
                // class_name must be a fully qualified class name for Class.forName. An unknown
                // name throws ClassNotFoundException, which the catch below turns into
                // errorCallback.
                Intent intent = new Intent(getReactApplicationContext(),
                        Class.forName(clazzName));
                Bundle bundle = new Bundle();
                bundle.putString(paramsKey, paramsJson);
                intent.putExtras(bundle);
                // activity flag
                injectIntentActivityFlag(intent, jumpData);

                // If ActivityTracker returns null here, the resulting NullPointerException is
                // caught below and reported through errorCallback.
                BaseActivity mCurrentBaseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
                mCurrentBaseActivity.startActivity(intent);
                // Success means only that startActivity returned without throwing.
                if (successCallback != null) {
                    successCallback.invoke();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.invoke();
                }
            }
        }
    }

    /**
     * 跳转到话费/游戏充值
     * @param jumpData
     */
    @ReactMethod
    public void jumpToGameChargeActivity(ReadableMap jumpData) {
        try {
            // tabIndex selects the starting tab: "tap_flow" gives 3, "tap_qq" gives 0, "tap_game"
            // gives 1, and anything else, including null, gives 2.
            String jumpType = jumpData.getString("tabIndex");
            Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), PhoneChargeActivity.class);
            // setFlags replaces any earlier flags. CLEAR_TOP closes the activities above an
            // existing instance in the task, and NEW_TASK is set because the intent is built on
            // the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.360buy:clearTopFlag",true);
            if("tap_flow".equals(jumpType)){
                intent.putExtra("jumpType",3);//话费流量标签
            }else if("tap_qq".equals(jumpType)){
                intent.putExtra("jumpType",0);//Q币标签
            }else if("tap_game".equals(jumpType)){
                intent.putExtra("jumpType",1);// 游戏点卡标签
            }else {
                intent.putExtra("jumpType",2);// 话费充值标签
            }

            BaseActivity mCurrentBaseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
            // This opens through BaseActivity's startActivityInFrameWithNoNavigation rather than
            // startActivity. There are no callbacks, so a failure is only printed.
            mCurrentBaseActivity.startActivityInFrameWithNoNavigation(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void jumpToHomepage(ReadableMap jumpData) {
        try {
            Log.d(TAG, "jump to homepage");
            // The map argument is not read; the current activity is handed to CommonUtil to go to
            // the main frame.
            CommonUtil.getInstance().gotoMainFrameClearAllTask(ActivityTracker.getInstance().getCurrentBaseActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 跳转到商详页面
     */
    @ReactMethod
    public void jumpToProductDetail(ReadableMap jumpData) {
        try {
            // wareId arrives as a string and is parsed to a Long. A value such as "12a" throws
            // NumberFormatException, which is printed, and no page opens.
            String wareIdText = jumpData.getString("wareId");
            Log.d(TAG, "jump to jumpToProductDetail wareId =" + wareIdText);
            Long wareId = Long.parseLong(wareIdText);
            ProductDetailLauncher.launch(ActivityTracker.getInstance().getCurrentBaseActivity(), wareId,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 跳转到虚拟订单详情
     * orderType,
     * 34 游戏充值，
     * 35 国内机票,
     * 37 话费充值，
     * 43 电影订单,
     */
    @ReactMethod
    public void jumpToVirtualOrderDetail(ReadableMap jumpData) {
        // These reads happen outside any try block, so an exception they raise leaves the method.
        String orderId = jumpData.getString("orderId");
        String orderType = jumpData.getString("orderType");

        if(Log.D)
            Log.d(TAG, "jumpToActivity() -- 11>> orderType = " + orderType);
        // type stays 0 when orderType is null or not numeric. 0 matches no case, so nothing opens.
        // For example "37" parses to 37 and opens the phone charge detail.
        int type = 0;
        try {
            type = Integer.parseInt(orderType);
        } catch (Exception e){ }

        switch (type){
            //游戏充值
            case FLAG_GAME_CHARGE:
                // Game charge orders pass orderId as a String extra and add NEW_TASK to the
                // intent.
                BaseActivity baseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
                Intent intentGame = new Intent(baseActivity, GameChargeDetailActivity.class);
                intentGame.putExtra("orderId", orderId);
                intentGame.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
                baseActivity.startActivity(intentGame);
                break;
            // Codes 35 and 83 both open the hybrid plugin "flightDetail" with the application
            // context. They differ only in the "type" extra, "1" here and "2" for 83.
            case FLAG_TRAVEL_IN:
                Intent intentF = new Intent();
                intentF.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentF.putExtra("pluginname", "flightDetail");
                intentF.putExtra("orderId", orderId);
                intentF.putExtra("type", "1");
                intentF.putExtra("pauseBackRefresh", "yes");
                StartHybridActivityUtils.startHybridActivity(BaseApplication.getInstance().getApplicationContext(), intentF);
                break;
            case FLAG_TRAVEL_EX:
                Intent intentF2 = new Intent();
                intentF2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentF2.putExtra("pluginname", "flightDetail");
                intentF2.putExtra("orderId", orderId);
                intentF2.putExtra("type", "2");
                intentF2.putExtra("pauseBackRefresh", "yes");
                StartHybridActivityUtils.startHybridActivity(BaseApplication.getInstance().getApplicationContext(), intentF2);
                break;
            // Phone charge orders pass orderId as a String extra, like game charge orders.
            case FLAG_PHONE_CHARGE:
                BaseActivity baseActivity1 = ActivityTracker.getInstance().getCurrentBaseActivity();
                Intent intentC = new Intent(baseActivity1, PhoneChargeOrderdetailActivity.class);
                intentC.putExtra("orderId",orderId);
                intentC.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseActivity1 = ActivityTracker.getInstance().getCurrentBaseActivity();
                baseActivity1.startActivity(intentC);
                break;
            case FLAG_FOLLOW_CHARGE:
                BaseActivity baseActivity2 = ActivityTracker.getInstance().getCurrentBaseActivity();
                Intent intent = new Intent(baseActivity2, PhoneChargeFlowOrderDetailActivity.class);
                // This case alone sends orderId as a Long. Its parse is outside the try above, so
                // a non-numeric orderId makes NumberFormatException leave the method.
                intent.putExtra("orderId", Long.valueOf(Long.parseLong(orderId)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseActivity2 = ActivityTracker.getInstance().getCurrentBaseActivity();
                baseActivity2.startActivity(intent);
                break;
            // Movie orders (43) do nothing, the same as unknown codes.
            case FLAG_MOVIE_ORDER:
                break;
        }

    }


    /**
     *
     * @param jumpData          跳转url地址，openapp地址
     * @param successCallback   成功返回的回调函数
     * @param errorCallback     错误返回的回调函数
     */
    @ReactMethod
    public void jumpToOpenapp(ReadableMap jumpData, Callback successCallback, Callback errorCallback) {
        // A missing map or missing openapp_url ends the call with no callback.
        if(jumpData != null && jumpData.hasKey(JUMP_DATA_KEY_OPENAPP_URL)) {
            String openappUrl = jumpData.getString(JUMP_DATA_KEY_OPENAPP_URL);
            if(openappUrl != null) {
                try {
                    // startsWith is case-sensitive, so only the two exact casings tested here
                    // match. A URL in any other casing falls through without starting anything and
                    // without calling either callback.
                    if (openappUrl.startsWith("openApp.jdMobile") ||
                            openappUrl.startsWith("openapp.jdmobile")) {
                        // Android resolves the ACTION_VIEW intent through intent filters. If no
                        // activity matches, ActivityNotFoundException is caught and reported
                        // through errorCallback.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openappUrl));
                        injectIntentActivityFlag(intent, jumpData);

                        BaseActivity mCurrentBaseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
                        mCurrentBaseActivity.startActivity(intent);
                        if (successCallback != null) {
                            successCallback.invoke();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (errorCallback != null) {
                        errorCallback.invoke();
                    }
                }
            }
        }
    }

    /**
     *
     * @param jumpData          跳转url地址，deeplink地址
     * @param successCallback   成功返回的回调函数
     * @param errorCallback     错误返回的回调函数
     */
    @ReactMethod
    public void jumpToDeeplink(ReadableMap jumpData, Callback successCallback, Callback errorCallback) {
        if (jumpData != null && jumpData.hasKey(JUMP_DATA_KEY_DEEPLINK_URL)) {
            try {
                String url = jumpData.getString(JUMP_DATA_KEY_DEEPLINK_URL);
                String paramsKey = jumpData.hasKey(JUMP_DATA_KEY_PARAMS_KEY) ? jumpData.getString(JUMP_DATA_KEY_PARAMS_KEY) : null;
                String paramsJson = jumpData.hasKey(JUMP_DATA_KEY_PARAMS_JSON) ? jumpData.getString(JUMP_DATA_KEY_PARAMS_JSON) : null;

                if (url != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(paramsKey, paramsJson);
                    // The deeplink_url value becomes the host under the fixed scheme.
                    // DeepLink.startActivity receives the builder's string form together with the
                    // params bundle built above.
                    DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host(url);
                    DeepLink.startActivity(getReactApplicationContext(), builder.toString() , bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param jumpData          跳转url地址，H5地址
     * @param successCallback   成功返回的回调函数
     * @param errorCallback     错误返回的回调函数
     */
    @ReactMethod
    public void jumpToWeb(ReadableMap jumpData, Callback successCallback, Callback errorCallback) {
        if(jumpData != null && jumpData.hasKey(JUMP_DATA_KEY_WEB_URL)) {
            try {
                String webUrl = jumpData.getString(JUMP_DATA_KEY_WEB_URL);
                Log.d(TAG, "web_url=" + webUrl);
                // A null or empty web_url starts nothing and calls neither callback.
                if (!TextUtils.isEmpty(webUrl)) {
                    // The target URL is stored in a URLParamMap under "to" and wrapped in a
                    // SerializableContainer as the "urlParamMap" extra. "urlAction" names that
                    // same key.
                    URLParamMap paramMap = new URLParamMap();
                    if (!TextUtils.isEmpty(webUrl)) {
                        paramMap.put("to", webUrl);
                    }
                    Intent intent = new Intent(getReactApplicationContext(), WebActivity.class);
                    SerializableContainer cObject = new SerializableContainer();
                    cObject.setMap(paramMap);
                    intent.putExtra("urlParamMap", cObject);
                    intent.putExtra("urlAction", "to");

                    injectIntentActivityFlag(intent, jumpData);

                    BaseActivity mCurrentBaseActivity = ActivityTracker.getInstance().getCurrentBaseActivity();
                    mCurrentBaseActivity.startActivity(intent);
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.invoke();
                }
            }
        }
    }

    /**
     *  注入Activity Flag，覆盖默认的FLAG_ACTIVITY_NEW_TASK
     * @param intent
     * @param data
     */
    private void injectIntentActivityFlag(Intent intent, ReadableMap data) {
        // Because setFlags replaces every existing flag, callers must call this helper after any
        // flags of their own. data must be non-null; each caller has already checked it. For
        // example, "1" leaves only FLAG_ACTIVITY_SINGLE_TOP, with NEW_TASK dropped.
        if(intent != null) {
            // A missing or empty activity_flag falls to the else branch and gets
            // FLAG_ACTIVITY_NEW_TASK.
            if (data.hasKey(JUMP_DATA_KEY_ACTIVITY_FLAG) && !TextUtils.isEmpty(data.getString(JUMP_DATA_KEY_ACTIVITY_FLAG))) {
                // set activity startup flag
                String flag = data.getString(JUMP_DATA_KEY_ACTIVITY_FLAG);
                if(ACTIVITY_FLAG_NEW_TASK.equalsIgnoreCase(flag)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if(ACTIVITY_FLAG_SINGLETON.equalsIgnoreCase(flag)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if(ACTIVITY_FLAG_ACTIVITY_CLEAR_TOP.equalsIgnoreCase(flag)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    // Unrecognised values such as "3" are treated like "0".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                // for default activity flag, FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }
}
