/*
 * Keeps push-related state in local preferences: the pin bound after login, with a failed flag
 * that failedRetry checks; read marks per message id; per-channel registration tokens; the device
 * token; and quiet hours. Most of these values go through CommonUtil's preference helpers.
 * Per-channel tokens live in the context's default SharedPreferences instead, so they must be read
 * through getMIRegId. The push config is read from ConfigUtil's stored values.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 消息中心推送工具：记录推送绑定的用户pin（登录后绑定，注销时解绑，绑定失败时由failedRetry重试）
 */
public class PushMessageUtils {
    private static final String TAG = "PushMessageUtils";
    private static final String KEY_BIND_PIN = "push_bind_pin";
    private static final String KEY_BIND_FAILED = "push_bind_failed";
    private static final String KEY_READ_PREFIX = "push_message_read_";

    /**
     * 登录成功后将当前用户pin绑定到消息中心
     */
    public static void messageCenterNeedCallByLogin() {
        String pin = UserUtil.getWJLoginHelper().getPin();
        if (TextUtils.isEmpty(pin)) {
            // 登录信息未就绪，记为绑定失败，等待重试
            CommonUtil.putBooleanToPreference(KEY_BIND_FAILED, true);
            return;
        }
        // The failed flag is cleared only after a pin is stored, so failedRetry keeps retrying
        // until a login yields a pin.
        CommonUtil.putStringToPreference(KEY_BIND_PIN, pin);
        CommonUtil.putBooleanToPreference(KEY_BIND_FAILED, false);
        if (Log.D) {
            Log.d(TAG, "bind user " + pin);
        }
    }

    /**
     * 注销时解除消息中心的用户绑定
     */
    public static void unBindUser() {
        // Both keys are removed in one commit, so after logout failedRetry finds no flag and does
        // nothing.
        CommonUtil.getJdSharedPreferences().edit().remove(KEY_BIND_PIN).remove(KEY_BIND_FAILED).commit();
        if (Log.D) {
            Log.d(TAG, "unbind user");
        }
    }

    /**
     * 重试上次失败的绑定（已登录时）
     */
    public static void failedRetry() {
        // Retries only when the last bind failed and a user is logged in.
        if (CommonUtil.getBooleanFromPreference(KEY_BIND_FAILED, false) && LoginUserBase.hasLogin()) {
            messageCenterNeedCallByLogin();
        }
    }

    /**
     * A push message was opened: it is kept as read (the push server's read report is not had).
     * The listener, when given, is not called.
     */
    public static void setMessageReaded(String msgId, Object listener) {
        if (!TextUtils.isEmpty(msgId)) {
            // An empty id is ignored; otherwise the mark is stored under the prefix followed by
            // the id.
            CommonUtil.putBooleanToPreference(KEY_READ_PREFIX + msgId, true);
        }
    }

    /**
     * 云控下发的推送配置（JSON：jdModel、miModel、hwModel 各自的通道开关），未下发时为空
     */
    public static String getPushConfig() {
        return ConfigUtil.getStringFromPreference("pushConfig");
    }

    /**
     * 某推送通道（如华为为 2）注册返回的 token，存为 MIRegId+通道号（个推即 MIRegId5）
     */
    public static String getMIRegId(Context context, int channel) {
        // Stored apart from CommonUtil's store, under "MIRegId" followed by the channel number; a
        // missing token reads as an empty string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("MIRegId" + channel, "");
    }

    /**
     * 推送通道注册返回的设备 token，消息中心以 msg_auto_device_token 读取
     */
    public static void registerDevice(String regId) {
        CommonUtil.putStringToPreference("msg_auto_device_token", regId);
    }

    public static void saveMIRegId(Context context, String regId, int channel) {
        // apply writes to disk in the background, while the CommonUtil helpers are used for the
        // other keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("MIRegId" + channel, regId).apply();
    }

    /**
     * The quiet hours given to the push service: kept here (the push server is not had).
     */
    public static void setSubscribeTime(String endTime, String startTime) {
        CommonUtil.putStringToPreference("push_quiet_end_time", endTime);
        CommonUtil.putStringToPreference("push_quiet_start_time", startTime);
    }
}
