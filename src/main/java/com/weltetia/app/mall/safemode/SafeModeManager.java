package com.weltetia.app.mall.safemode;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * 安全模式：主进程连续崩溃达到配置的次数后，下次启动进入修复界面（SafeModeFixActivity）清理本地文件。
 * State is kept in the cache files that the clean leaves alone (safe_mode_cache_, safe_mode_fixing_flag_)
 * and the crash stacks for the report in safe_mode_crashinfo_, all per app version:
 * "n" crashes since the last good start, "s" in safe mode, "p" user pin, "c" cookies.
 */
public class SafeModeManager {
    private static final String TAG = "safemode";
    private static SafeModeManager instance;

    public static synchronized SafeModeManager getInstance() {
        if (instance == null) {
            instance = new SafeModeManager();
        }
        return instance;
    }

    private static File cacheFile(String name) {
        Context context = JdSdk.getInstance().getApplication();
        return new File(context.getCacheDir() + "/" + name + PackageInfoUtil.getVersionCode() + ".dat");
    }

    private File stateFile() {
        return cacheFile("safe_mode_cache_");
    }

    File crashInfoFile() {
        return cacheFile("safe_mode_crashinfo_");
    }

    private File fixingFlagFile() {
        return cacheFile("safe_mode_fixing_flag_");
    }

    private JSONObject readState() {
        return SafeModeFileUtil.readJsonFile(stateFile());
    }

    private void writeState(JSONObject state) {
        SafeModeFileUtil.writeFileText(state.toString(), stateFile());
    }

    /**
     * Counts a crash of the main process and keeps its stack (the last triggerCount stacks) with
     * the user's pin and cookies, so that the safe-mode report can still name the user.
     */
    public synchronized void recordCrash(String crashStack) {
        try {
            JSONObject state = readState();
            state.put("n", state.optInt("n", 0) + 1);
            state.put("p", LoginUserBase.getUserPin());
            state.put("c", SafetyManager.getCookies());
            writeState(state);

            JSONObject crashInfo = SafeModeFileUtil.readJsonFile(crashInfoFile());
            JSONArray crashArray = crashInfo.optJSONArray("crashArray");
            if (crashArray == null) {
                crashArray = new JSONArray();
            }
            crashArray.put(crashStack);
            int keep = SafeModeConfig.getInstance().getTriggerCount();
            while (crashArray.length() > keep) {
                crashArray = SafeModeFileUtil.removeJsonItem(crashArray, 0);
            }
            crashInfo.put("crashArray", crashArray);
            SafeModeFileUtil.writeFileText(crashInfo.toString(), crashInfoFile());
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when safe mode is switched on by the server config and either the crash count has
     * reached its trigger count or a clean was cut off before it finished.
     */
    public boolean shouldEnterSafeMode() {
        if (!SafeModeConfig.getInstance().isOpen()) {
            return false;
        }
        return readState().optInt("n", 0) >= SafeModeConfig.getInstance().getTriggerCount()
                || fixingFlagFile().exists();
    }

    /** 进入安全模式：上报并打开修复界面 */
    public synchronized void enterSafeMode() {
        try {
            JSONObject state = readState();
            state.put("s", true);
            writeState(state);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        SafeModeReporter.report("enterSafeMode");
        Context context = JdSdk.getInstance().getApplication();
        Intent intent = new Intent(context, SafeModeFixActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SafeActivityStarter.startActivitySafely(context, intent, null);
    }

    public void checkSafeMode() {
        if (!isInSafeMode() && shouldEnterSafeMode()) {
            enterSafeMode();
        }
    }

    public boolean isInSafeMode() {
        return readState().optBoolean("s", false);
    }

    /** 取安全模式记录的值："p" 用户pin，"c" cookies；没有时为空串 */
    public String getValue(String key) {
        return readState().optString(key, "");
    }

    /** 清理开始：留下标记，清理被中断时下次启动仍进入安全模式 */
    public void onCleanStart() {
        try {
            fixingFlagFile().createNewFile();
        } catch (Throwable e) {
            SafeModeReporter.reportWithType("safemodefile", e.toString());
        }
    }

    /** 启动成功：崩溃计数归零 */
    public synchronized void finish() {
        JSONObject state = readState();
        if (state.optInt("n", 0) != 0) {
            try {
                state.put("n", 0);
                writeState(state);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        crashInfoFile().delete();
    }

    /** 离开安全模式：清除全部记录 */
    public synchronized void onExit() {
        if (Log.D) {
            Log.d(TAG, "exit safe mode");
        }
        writeState(new JSONObject());
        fixingFlagFile().delete();
        crashInfoFile().delete();
    }
}
