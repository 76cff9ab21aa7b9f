package com.weltetia.app.mall.plug.framework.plug;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.io.File;
import java.util.Properties;

import org.json.JSONObject;

/**
 * A plug-in shipped as an APK: installing moves the downloaded APK into the installed plug-ins'
 * folder, in place of an older version. Its fields come from the server's plug-in JSON or from the
 * properties that the APK carries.
 */
public class DynamicAPKPlug extends PlugItem {

    public DynamicAPKPlug() {
    }

    /** A plug-in as the server lists it: the keys are the field names. */
    public DynamicAPKPlug(JSONObject json) {
        plugId = json.optString("plugId", null);
        version = json.optString("version", null);
        plugName = json.optString("plugName", null);
        description = json.optString("description", null);
        picUrl = json.optString("picUrl", null);
        downloadUrl = json.optString("downloadUrl", null);
        size = json.optLong("size");
        update = json.optInt("update");
        belong = json.optInt("belong");
    }

    @Override
    public boolean install(Context context) {
        File downloaded = new File(downFilePath);
        File installed = new File(FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, "plugs/install", plugId + ".apk"));
        if (!downloaded.isFile() || installed.exists() && !installed.delete() || !downloaded.renameTo(installed)) {
            return false;
        }
        installPath = installed.getAbsolutePath();
        return true;
    }

    /** Deletes the installed and the downloaded file; the plug-in is then not downloaded. */
    public boolean unInstall(Context context) {
        boolean deleted = true;
        for (String path : new String[] {installPath, downFilePath}) {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                deleted &= new File(path).delete();
            }
        }
        installPath = null;
        downFilePath = null;
        status = PlugStatus.UNDOWNLOAD;
        return deleted;
    }

    /** Reads the plug-in's own description from its properties (keys as the field names). */
    public void parse(Properties properties) {
        plugId = properties.getProperty("plugId", plugId);
        version = properties.getProperty("version", version);
        plugName = properties.getProperty("plugName", plugName);
        description = properties.getProperty("description", description);
        plugKey = properties.getProperty("plugKey", plugKey);
        lunchPath = properties.getProperty("lunchPath", lunchPath);
        currentICode = getInt(properties, "currentICode");
        supportIMinCode = getInt(properties, "supportIMinCode");
    }

    /** Takes what parse reads from the installed copy of the same plug-in. */
    public void cloneFromLocalProperties(PlugItem item) {
        plugId = item.plugId;
        version = item.version;
        plugName = item.plugName;
        description = item.description;
        plugKey = item.plugKey;
        lunchPath = item.lunchPath;
        currentICode = item.currentICode;
        supportIMinCode = item.supportIMinCode;
    }

    /** The number under key; -2 when it is missing or not a number. */
    public int getInt(Properties properties, String key) {
        try {
            return Integer.parseInt(properties.getProperty(key).trim());
        } catch (Exception e) {
            return -2;
        }
    }
}
