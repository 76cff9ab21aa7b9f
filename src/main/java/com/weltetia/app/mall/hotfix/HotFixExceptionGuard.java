/*
 * Decides whether a crash stack was caused by the installed hot-fix patch. If it was, it marks
 * that patch signature in a separate preferences file and cleans the patch. Matching uses the
 * built-in exception list first, then semicolon-separated types from the server config that
 * applyConfigs stored, looked up under a key that starts with the patch signature.
 * hasHotFixException reads the marker, and HotFixConfig.isOpen uses it to keep hot-fix closed for
 * that signature.
 */
package com.weltetia.app.mall.hotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.internal.KvConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotFixExceptionGuard extends KvConfig {
    private List<String> ignoredCrashTypes;
    private static HotFixExceptionGuard instance = null;

    /**
     * Takes the lock only while the instance is still missing.
     */
    public static HotFixExceptionGuard getInstance() {
        if (instance == null) {
            synchronized (HotFixExceptionGuard.class) {
                if (instance == null) {
                    instance = new HotFixExceptionGuard();
                }
            }
        }
        return instance;
    }

    private HotFixExceptionGuard() {
        // Built-in crash type, matched as a substring anywhere in the stack text.
        ignoredCrashTypes = new ArrayList<>(1);
        ignoredCrashTypes.add("TinkerRuntimeException");
    }

    // 崩溃堆栈命中 hotfix 相关异常类型时关闭 hotfix
    public void handleCrashTrace(String crashStack) {
        Context context = null;
        if (JdSdk.getInstance() != null) {
            context = JdSdk.getInstance().getApplication();
        }

        // Returns without doing anything for an empty stack or when no application context is
        // available.
        if (TextUtils.isEmpty(crashStack) || context == null) {
            return;
        }

        String patchSignature = HotFixConfig.getInstance().getPatchSignature();
        String key = "hasHotFixException_" + patchSignature;

        SharedPreferences sharedPreferences = context.getSharedPreferences("HotfixExceptionConfigs", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 删除升级补丁后上次记录
        Map<String, ?> all = sharedPreferences.getAll();
        if (all != null) {
            // Removes the markers of other signatures so that only the current patch's marker
            // survives. This runs on every call, even when the stack turns out to be unrelated.
            for (String keyItem : all.keySet()) {
                if (keyItem.startsWith("hasHotFixException_") && !TextUtils.equals(keyItem, key)) {
                    editor.remove(keyItem);
                }
            }
            editor.commit();
        }

        String crashType = null;
        // 本地异常类型列表
        for (String ignoredCrashType : ignoredCrashTypes) {
            if (crashStack.contains(ignoredCrashType)) {
                crashType = ignoredCrashType;
                disableHotFixForCrash(context, crashStack, crashType, patchSignature, sharedPreferences, key);
                return;
            }
        }

        // 远程配置管理
        String strConfig = sharedPreferences.getString("kvConfigData", "");
        if (TextUtils.isEmpty(strConfig)) {
            return;
        }

        try {
            JSONObject kvConfig = new JSONObject(strConfig);
            // Types are read under the signature plus "_crashTypes". For example, the value
            // "OutOfMemoryError;ClassCastException" splits into two types, and each is tested as a
            // substring of the stack.
            String strCrashTypes = kvConfig.optString(patchSignature + "_crashTypes", "");

            if (TextUtils.isEmpty(strCrashTypes)) {
                return;
            }
            String[] crashTypes = strCrashTypes.split(";");
            if (crashTypes == null || crashTypes.length == 0) {
                return;
            }

            for (String ignoredCrashType : crashTypes) {
                // Empty pieces, such as the one left by "A;;B", are skipped so they cannot match
                // every stack.
                if (!TextUtils.isEmpty(ignoredCrashType) && crashStack.contains(ignoredCrashType)) {
                    crashType = ignoredCrashType;
                    disableHotFixForCrash(context, crashStack, crashType, patchSignature, sharedPreferences, key);
                    return;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The first hit for a signature sets the marker, cleans the patch and sends the first event
     * type. Later hits for the same signature send only the second event type, so the patch is
     * cleaned once per signature.
     */
    private void disableHotFixForCrash(Context context, String crashStack, String crashType, String patchSignature, SharedPreferences sharedPreferences, String key) {
        if (Log.D) {
            Log.w("hotfix", "handleHotFixExceptions: \n" + crashStack + "\n is made by hotfix, according to " + crashType + ",we will close hotfix patch[" + patchSignature + "] for you");
        }
        // 记录
        if (!sharedPreferences.getBoolean(key, false)) {
            // 首次发生：标记并清除补丁
            sharedPreferences.edit().putBoolean(key, true).commit();
            HotfixManager.getInstance().cleanPatch();
            // 上报
            JDMtaUtils.sendCommonData(context, "HotFixCrashClosed1", crashType + "_" + patchSignature, "", null, "", "", "");
        } else {
            JDMtaUtils.sendCommonData(context, "HotFixCrashClosed2", crashType + "_" + patchSignature, "", null, "", "", "");
        }


    }

    // 是否有hotfix异常相关
    public boolean hasHotFixException(String patchSignature) {
        Context context = null;
        if (JdSdk.getInstance() != null) {
            context = JdSdk.getInstance().getApplication();
        }

        // Returns false for an empty signature or a missing context, so an unsaved patch counts as
        // having no crash.
        if (!TextUtils.isEmpty(patchSignature) && context != null) {
            SharedPreferences mySharedPreferences = context.getSharedPreferences("HotfixExceptionConfigs", Context.MODE_PRIVATE);
            return mySharedPreferences != null && mySharedPreferences.getBoolean("hasHotFixException_" + patchSignature, false);
        }
        return false;
    }

    @Override
    public void applyConfigs(JSONObjectProxy configs) {
        if (configs != null) {
            Context context = null;
            if (JdSdk.getInstance() != null) {
                context = JdSdk.getInstance().getApplication();
            }

            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("HotfixExceptionConfigs", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("kvConfigData", configs.toString()).commit();
                }
            }
        }
    }
}
