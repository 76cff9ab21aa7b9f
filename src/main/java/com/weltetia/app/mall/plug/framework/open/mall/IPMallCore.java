/*
 * Services the host mall app exposes to plugins: login state and user details, running a Runnable
 * through a login step, JMA event reporting, HTTP requests described by a PlugHttpSetting, and
 * opening a product detail screen. playOlder takes an intent argument as a JSON string and reports
 * back through a CallbackListener.
 */
package com.weltetia.app.mall.plug.framework.open.mall;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * functions the main mall project provides to plugins
 */
public interface IPMallCore {

    public void playOlder(Activity activity, String intentJsonArg, CallbackListener listener);

    // 获取用户基本信息
    public String getUserName();
    public String getPassword();
    public JSONObject getLoginUserInfo();

    public boolean hasLogin();

    public void executeLoginRunnable(Activity activity, Runnable runnable);

    // jma统计
    public void onJMAEvent(Context mContext, String eventId, String action);

    public void onJMAEvent(Context context, String eventId, Map params);

    public void request(PlugHttpSetting httpSetting);

    public void startProductDetailActivity(Activity activity, Long skuId, String strJumpType, String strJumpParam, HashMap activityData);
}
