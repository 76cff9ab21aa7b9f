package com.weltetia.app.mall.plug.framework.local;

import android.content.Context;

import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Plug-ins that the app ships in its assets.
 */
public class LocalPlugsTools {

    /**
     * Copies the APK dir/fileName of the assets to the downloaded plug-ins' folder and returns it as
     * a downloaded centre plug-in; its id is the file's name without ".apk", its other fields come
     * from the plug.properties that the APK carries, when it has one.
     */
    public static PlugItem saveAPkToLocalFromAsset(Context context, String dir, String fileName) throws Exception {
        File file = new File(FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, "plugs/download", fileName));
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(dir + "/" + fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        CenterPlug plug = new CenterPlug();
        plug.plugId = fileName.substring(0, fileName.length() - ".apk".length());
        plug.fileName = fileName;
        plug.downFilePath = file.getAbsolutePath();
        plug.size = file.length() / 1024;
        ZipFile zip = new ZipFile(file);
        try {
            ZipEntry entry = zip.getEntry("assets/plug.properties");
            if (entry != null) {
                Properties properties = new Properties();
                properties.load(zip.getInputStream(entry));
                plug.parse(properties);
            }
        } finally {
            zip.close();
        }
        return plug;
    }
}
