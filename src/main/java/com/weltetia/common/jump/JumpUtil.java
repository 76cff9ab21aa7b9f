/*
 * Turns a jump target into a started page. The public entries build a Bundle, either from a
 * JumpEntity through toBundle or from a raw string, add caller-specific extras, and end in
 * execJumpByDes. That method tries a registered DeepLinkHandler first, then the web page for "m"
 * or "m_global", then the generic deeplink start. openApp URLs pass through parseOpenApp first;
 * jump's http branch and toTargetPage start their pages directly. Static timestamps shared by all
 * calls back isFastClick and isJumping.
 */
package com.weltetia.common.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.weltetia.app.mall.basic.deshandler.DeepLinkHandler;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 跳转协议的执行：JumpEntity 的 des 为目标，params（JSON）为目标参数。
 * des 有处理类（basic.deshandler）时交给它；des 为 "m"（M 页）时以 params.url 打开 WebActivity；其余 des 以 jingdong://des 交给 deeplink 打开登记的页面，
 * params 的每一项作为 extras（字符串，键名原样，另以 param_键名 各存一份）传过去，另带 des、srv、params、from。
 * openApp 协议（openapp.xxx://virtual?params={"des":..}）先解析成 JumpEntity 再跳转。
 */
public class JumpUtil {

    private static final String TAG = "JumpUtil";

    public static final String DES_M = "m";
    public static final String DES_M_GLOBAL = "m_global";

    /**
     * 连续点击的判定间隔
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * 一次跳转开始后视为"跳转中"的时长
     */
    private static final long JUMPING_INTERVAL = 1000;

    /**
     * Zero means "none yet". lastClickTime is written only by isFastClick. lastJumpTime is stamped
     * by execJumpByDes, toTargetPage and jump's http branch, and is read by isJumping.
     */
    private static long lastClickTime;
    private static long lastJumpTime;

    public static void execJump(Context context, JumpEntity jump, int from) {
        if (context == null || jump == null || TextUtils.isEmpty(jump.des)) {
            if (Log.D) {
                Log.d(TAG, "execJump: nothing to jump to");
            }
            return;
        }
        // toBundle has already copied every params key as a string extra. putInt then replaces any
        // params key named "from" with the int.
        Bundle bundle = toBundle(jump);
        bundle.putInt("from", from);
        execJumpByDes(jump.des, context, bundle);
    }

    /**
     * 楼层点击：srv 覆盖跳转自带的埋点来源
     */
    public static void execJump(Context context, Object owner, String srv, String pageParam, JumpEntity jump) {
        if (context == null || jump == null || TextUtils.isEmpty(jump.des)) {
            return;
        }
        Bundle bundle = toBundle(jump);
        // The entity's own srv, copied by toBundle, is replaced only when a non-empty srv is
        // passed.
        if (!TextUtils.isEmpty(srv)) {
            bundle.putString("srv", srv);
        }
        if (!TextUtils.isEmpty(pageParam)) {
            bundle.putString("pageParam", pageParam);
        }
        if (owner != null) {
            bundle.putString("fromPage", owner.getClass().getSimpleName());
        }
        execJumpByDes(jump.des, context, bundle);
    }

    /**
     * 带来源位置（tipFrom）与两个附加参数的跳转，附加参数写入 params
     */
    public static void execJump(Context context, JumpEntity jump, String tipFrom, String key1, String value1, String key2, String value2) {
        if (context == null || jump == null || TextUtils.isEmpty(jump.des)) {
            return;
        }
        // The extra params go onto a fresh copy, so the caller's entity keeps its params for later
        // jumps.
        JumpEntity target = copy(jump);
        // A key is added only when non-empty; its value may be null.
        if (!TextUtils.isEmpty(key1)) {
            target.addParam(key1, value1);
        }
        if (!TextUtils.isEmpty(key2)) {
            target.addParam(key2, value2);
        }
        Bundle bundle = toBundle(target);
        bundle.putString("tipFrom", tipFrom);
        execJumpByDes(target.des, context, bundle);
    }

    /**
     * 带来源位置（tipFrom，如 banner / hotSearch）的跳转
     */
    public static void execJump(Context context, JumpEntity jump, String tipFrom) {
        // Null keys make this the plain tipFrom jump, with no params added.
        execJump(context, jump, tipFrom, null, null, null, null);
    }

    /**
     * openApp 协议串的跳转
     */
    public static void execJump(Context context, String openAppUrl, String tipFrom) {
        // Parsing comes first. A URL with no "params" query, non-JSON params or no des gives null,
        // and nothing opens.
        JumpEntity jump = parseOpenApp(openAppUrl);
        if (context == null || jump == null) {
            return;
        }
        Bundle bundle = toBundle(jump);
        bundle.putString("tipFrom", tipFrom);
        execJumpByDes(jump.des, context, bundle);
    }

    /**
     * 按 des 打开页面；bundle 可为空
     */
    public static void execJumpByDes(String des, Context context, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(des)) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A params key named "des" would have overwritten the des extra in toBundle; writing it
        // here restores the real target. It also gives a null bundle from jump() its des.
        bundle.putString("des", des);
        // The stamp comes before dispatch, so even an "m" jump that returns early for lack of a
        // url counts as jumping for one second.
        lastJumpTime = SystemClock.elapsedRealtime();
        // A registered handler wins even over "m" and "m_global".
        DeepLinkHandler handler = DeepLinkHandler.get(des);
        if (handler != null) {
            handler.forward(context, bundle);
            return;
        }
        if (DES_M.equals(des) || DES_M_GLOBAL.equals(des)) {
            // url is the params key copied in by toBundle. A bare "m" sent through jump() has a
            // null bundle, so it has no url and opens nothing.
            String url = bundle.getString("url");
            if (TextUtils.isEmpty(url)) {
                if (Log.D) {
                    Log.d(TAG, "execJumpByDes: m without url");
                }
                return;
            }
            DeepLinkMHelper.startWebActivity(context, url);
            return;
        }
        DeepLinkCommonHelper.startActivityDirect(context, des, bundle);
    }

    /**
     * 打开 app 内的功能模块：moduleId 作为 appJumpModuleId 交给中转页 InterfaceActivity
     */
    public static void toTargetPage(Context context, int moduleId, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The module request goes through the relay page InterfaceActivity rather than a page
        // class directly.
        intent.setClassName(context, "com.weltetia.app.mall.open.InterfaceActivity");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the caller's extras, so a bundle's own appJumpModuleId is replaced by
        // moduleId.
        intent.putExtra("appJumpModuleId", moduleId);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws
        // on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        lastJumpTime = SystemClock.elapsedRealtime();
        context.startActivity(intent);
    }

    /**
     * dest 可以是 openApp 协议、http(s) 地址或 des
     */
    public static void jump(Context context, String dest) {
        if (context == null || TextUtils.isEmpty(dest)) {
            return;
        }
        Uri uri = Uri.parse(dest);
        String scheme = uri.getScheme();
        if (isOpenAppScheme(scheme)) {
            execJump(context, dest, "");
        } else if (scheme != null && scheme.toLowerCase().startsWith("http")) {
            lastJumpTime = SystemClock.elapsedRealtime();
            DeepLinkMHelper.startWebActivity(context, dest);
        } else {
            execJumpByDes(dest, context, null);
        }
    }

    /**
     * openApp 协议的 scheme（openapp.xxx，不分大小写）
     */
    public static boolean isOpenAppScheme(String scheme) {
        // "OpenApp.x" and "openapp.x" both match; plain "openapp" without the dot does not.
        return scheme != null && scheme.toLowerCase().startsWith("openapp.");
    }

    /**
     * 距上次点击不足 500ms 视为连续点击；每次调用都记下本次点击
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call ever returns false because lastClickTime is 0. With clicks at 1000, 1300
        // and 1700 ms, the second and third both return true, because each rejected click is still
        // recorded.
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 上一次跳转发出不足 1s
     */
    public static boolean isJumping() {
        // After a jump stamped at t ms, this is true until t+999 ms.
        return lastJumpTime > 0 && SystemClock.elapsedRealtime() - lastJumpTime < JUMPING_INTERVAL;
    }

    /**
     * openApp 协议：query 参数 params 为 JSON，其中 des 为目标，其余为目标参数
     */
    static JumpEntity parseOpenApp(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI
            // such as "openapp.x:foo"; that is caught below.
            String params = Uri.parse(url).getQueryParameter("params");
            if (TextUtils.isEmpty(params)) {
                return null;
            }
            JSONObject json = new JSONObject(params);
            String des = json.optString("des");
            if (TextUtils.isEmpty(des)) {
                return null;
            }
            // des is taken out so params holds only the target's parameters: {"des":"m","url":"u"}
            // becomes des "m" and params {"url":"u"}.
            json.remove("des");
            JumpEntity jump = new JumpEntity();
            jump.des = des;
            jump.params = json.toString();
            return jump;
        } catch (JSONException | UnsupportedOperationException e) {
            if (Log.D) {
                Log.d(TAG, "parseOpenApp: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * srv, eventId and shareInfo are carried over along with des and params.
     */
    private static JumpEntity copy(JumpEntity jump) {
        JumpEntity target = new JumpEntity();
        target.des = jump.des;
        target.params = jump.params;
        target.srv = jump.srv;
        target.eventId = jump.eventId;
        target.shareInfo = jump.shareInfo;
        return target;
    }

    /**
     * params 的每一项（以字符串）及 des、srv、params 原文
     */
    static Bundle toBundle(JumpEntity jump) {
        Bundle bundle = new Bundle();
        bundle.putString("des", jump.des);
        if (jump.srv != null) {
            bundle.putString("srv", jump.srv);
        }
        // The raw text stays under "params", and each top-level key also becomes two string
        // extras. {"id":5} gives "id"="5" and "param_id"="5", and a nested object becomes its JSON
        // text.
        if (!TextUtils.isEmpty(jump.params)) {
            bundle.putString("params", jump.params);
            try {
                JSONObject json = new JSONObject(jump.params);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, json.optString(key));
                    bundle.putString("param_" + key, json.optString(key));
                }
            } catch (JSONException e) {
                if (Log.D) {
                    Log.d(TAG, "params is not json: " + jump.params);
                }
            }
        }
        return bundle;
    }
}
