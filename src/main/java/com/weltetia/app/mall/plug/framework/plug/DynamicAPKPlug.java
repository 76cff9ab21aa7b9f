package com.weltetia.app.mall.plug.framework.plug;

import android.content.Context;

import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.io.File;

/**
 * A plug-in shipped as an APK: installing moves the downloaded APK into the installed plug-ins'
 * folder, in place of an older version.
 */
public class DynamicAPKPlug extends PlugItem {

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
}
