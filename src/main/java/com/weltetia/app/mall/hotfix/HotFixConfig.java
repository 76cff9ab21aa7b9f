/*
 * Singleton that keeps hot-fix patch data and the server-sent switch config in a preferences file
 * whose name includes the app version name and code, so each app version starts with its own empty
 * values. isOpen combines three gates: a partner and device-model blacklist, the server
 * hotfixSwitch flag, and the crash marker that HotFixExceptionGuard keeps for the current patch
 * signature. applyConfigs stores a new config and then either asks HotfixManager for a patch or
 * cleans the patch. runCrashCheck throttles the three config requests.
 */
package com.weltetia.app.mall.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.internal.KvConfig;
import com.weltetia.app.mall.safemode.SafeModeConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotFixConfig extends KvConfig {
    private SharedPreferences prefs;
    /**
     * Partner names matched by exact equality after lower-casing; it starts with one entry.
     */
    private List<String> blackPartners;
    /**
     * Holds lower-case model-plus-SDK strings; it starts empty, so only the server list can match
     * a model unless entries are added here.
     */
    private List<String> blackModels;
    private static HotFixConfig instance;
    /**
     * Created lazily by the first runCrashCheck call.
     */
    private IntervalGate throttle;

    private HotFixConfig() {
        blackPartners = new ArrayList<>(1);
        blackPartners.add("google");
        blackModels = new ArrayList<>(1);

        prefs = JdSdk.getInstance().getApplication().getSharedPreferences("JD_HotFix_" + PackageInfoUtil.getVersionName() + '_' + PackageInfoUtil.getVersionCode(), Context.MODE_PRIVATE);
    }

    /**
     * The whole method is synchronized, so concurrent first calls still build only one instance.
     */
    public synchronized static HotFixConfig getInstance() {
        if (instance == null) {
            instance = new HotFixConfig();
        }
        return instance;
    }

    /**
     * Short-circuits from left to right: a blacklisted device never reads the switch or the
     * marker. The blacklist check may send a tracking event on every call where it matches.
     */
    public boolean isOpen() {
        return !isInBlackList() && isHotFixSwitchOn() && !HotFixExceptionGuard.getInstance().hasHotFixException(getPatchSignature());
    }

    /**
     * Returns true on the first rule that matches, in this order: built-in partner list (exact
     * match), server blackPartner string (substring match), built-in model list, server
     * blackModelSDK string. A stored config that fails to parse is ignored, and then only the
     * built-in lists apply.
     */
    public boolean isInBlackList() {
        boolean result;
        // 渠道黑名单
        String partner = Configuration.getProperty("partner");
        if (!TextUtils.isEmpty(partner) && blackPartners.contains(partner.toLowerCase())) {
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerBlackPartner", partner, "", "", "", "", "");
            return true;
        }

        JSONObject jsonObject = null;
        String config = prefs.getString("JD_HotFix_PATCH_KV_CONFIG", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                jsonObject = new JSONObject(config);
                String bPartners = jsonObject.optString("blackPartner");
                if (!TextUtils.isEmpty(bPartners)) {
                    // This is a substring test, so partner "abc" matches a server value such as
                    // "abcd,xyz". A short partner name can therefore hit a longer entry.
                    if (!TextUtils.isEmpty(partner) && bPartners.toLowerCase().contains(partner.toLowerCase())) {
                        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerBlackPartner", partner, "", "", "", "", "");
                        return true;
                    }
                }
            } catch (Throwable e) {
            }
        }

        // 机型黑名单
        if (!TextUtils.isEmpty(Build.MODEL)) {
            // For example, model "X1" on SDK 30 gives "X1-30", which is compared as "x1-30".
            String model =Build.MODEL + "-"+ Build.VERSION.SDK_INT;// 机型加上 sdk 版本号
            String lowerCaseModel = model.toLowerCase();
            if (blackModels.contains(lowerCaseModel)) { // 默认的
                if (Log.D) {
                    Log.d("hotfix", "isInBlackList: " + lowerCaseModel + ", default, true");
                }
                JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerBlackModel", lowerCaseModel, "", "", "", "", "");
                return true;
            }

            // jsonObject stays null when no config is stored or the JSON failed to parse; in that
            // case only the built-in model list counts.
            if (jsonObject != null) { // 服务器下发的
                String blackModelSDK = jsonObject.optString("blackModelSDK", "");
                // Also a substring test: "x1-30" matches a server value containing "ax1-301".
                result = blackModelSDK.toLowerCase().contains(lowerCaseModel);
                if (Log.D) {
                    Log.d("hotfix", "isInBlackList: " + lowerCaseModel + ", serverConfig, " + result);
                }
                if (result) {
                    JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerBlackModel", lowerCaseModel, "", "", "", "", "");
                }
                return result;
            }
        }

        return false;
    }

    /**
     * Returns false when no config is stored, when it fails to parse, or when the key is missing,
     * so hot-fix stays off until the server turns it on.
     */
    private boolean isHotFixSwitchOn() {
        boolean hotfixSwitch = false;
        String config = prefs.getString("JD_HotFix_PATCH_KV_CONFIG", "");
        if (!TextUtils.isEmpty(config)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(config);
                if (jsonObject != null) {
                    hotfixSwitch = jsonObject.optBoolean("hotfixSwitch", false);
                }
            } catch (Exception e) {
            }
        }
        return hotfixSwitch;
    }

    /**
     * Unlike the switch, this defaults to true when the config is absent, cannot be parsed, or
     * lacks removeKill.
     */
    public boolean isRemoveKillEnabled() {
        boolean removeKill = true;// 服务端没有下配置，就默认为 true
        String config = prefs.getString("JD_HotFix_PATCH_KV_CONFIG", "");
        if (!TextUtils.isEmpty(config)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(config);
                if (jsonObject != null) {
                    removeKill = jsonObject.optBoolean("removeKill", true);
                }
            } catch (Exception e) {
            }
        }
        return removeKill;
    }

    /**
     * Returns an empty string when no patch has been saved; hasHotFixException then reports no
     * crash.
     */
    public String getPatchSignature() {
        return prefs.getString("JD_HotFix_PATCH_SIGNATURE", "");
    }

    public String getPatchUrl() {
        return prefs.getString("JD_HotFix_PATCH_URL", "");
    }

    public void setLocalPath(String localPath) {
        // commit writes synchronously, so the path is stored before the caller continues.
        prefs.edit().putString("JD_HotFix_PATCH_LOCAL_PATH", localPath).commit();
    }

    public String getLocalPath() {
        return prefs.getString("JD_HotFix_PATCH_LOCAL_PATH", "");
    }

    public String getHostVersionName() {
        return prefs.getString("JD_HotFix_PATCH_HOST_VERSION_NAME", "");
    }

    public String getHostVersionCode() {
        return prefs.getString("JD_HotFix_PATCH_HOST_VERSION_CODE", "");
    }

    public String getSdkVersion() {
        return prefs.getString("JD_HotFix_PATCH_SDK_VERSION", "");
    }

    /**
     * Removes every key, including the stored server config, so the switch reads false until
     * applyConfigs runs again.
     */
    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * Writes every patch field through one editor and a single commit, so the fields are stored
     * together. buildId goes to the version-code key and clientVersion to the version-name key.
     */
    public void savePatch(JDPatch patch) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("JD_HotFix_PATCH_SIGNATURE", patch.apksign);
        editor.putString("JD_HotFix_PATCH_URL", patch.apkurl);
        editor.putString("JD_HotFix_PATCH_HOST_VERSION_CODE", patch.buildId);
        editor.putString("JD_HotFix_PATCH_HOST_VERSION_NAME", patch.clientVersion);
        editor.putString("JD_HotFix_PATCH_SDK_VERSION", patch.sdkVersion);
        editor.putString("JD_HotFix_PATCH_DOWNLOAD_TYPE", patch.downloadType);
        editor.commit();
    }

    // 距上次检查超过 10 分钟时重新请求配置
    public void runCrashCheck() {
        // The gate is created on first use; its first isCheckDue call only starts the clock, so
        // nothing is requested on this first run.
        if (throttle == null) {
            throttle = new IntervalGate();
        }

        // After that, the three configs are requested again once at least ten minutes have passed
        // since the last request.
        if (throttle.isCheckDue()) {
            HotFixExceptionGuard.getInstance().requestConfig("hotfixCrashConfig");
            requestConfig("hotfix_android");
            SafeModeConfig.getInstance().requestConfig("safemode");
        }
    }

    @Override
    public void applyConfigs(JSONObjectProxy configs) {
        // A null config leaves the stored values and the patch untouched.
        if (configs != null) {
            if (Log.D) {
                Log.w("hotfix", "saveKvConfig: " + configs.toString());
            }

            // 将服务器下发的配置写入 prefs
            prefs.edit().putString("JD_HotFix_PATCH_KV_CONFIG", configs.toString()).commit();
            // hotfix 打开时请求补丁配置，否则清除补丁
            if (isOpen()) {
                // The raw config was written to prefs first because isOpen and its helpers read it
                // back from there; writing it afterwards would make this decision use the old
                // config.
                HotfixManager.getInstance().requestPatchConfig();
            } else {
                HotfixManager.getInstance().cleanPatch();
            }
        }
    }

}
