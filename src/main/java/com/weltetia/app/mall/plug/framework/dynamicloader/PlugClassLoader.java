package com.weltetia.app.mall.plug.framework.dynamicloader;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;

/**
 * Loads the classes of one installed plug-in APK; one loader per plug-in id and version, so a new
 * version gets a new loader.
 */
public class PlugClassLoader extends DexClassLoader {
    private static final HashMap<String, PlugClassLoader> LOADERS = new HashMap<String, PlugClassLoader>();

    private PlugClassLoader(File apk) {
        super(apk.getAbsolutePath(), apk.getParent(), null, PlugClassLoader.class.getClassLoader());
    }

    public static synchronized PlugClassLoader getClassLoader(File apk, String plugId, String version) {
        String key = plugId + ":" + version;
        PlugClassLoader loader = LOADERS.get(key);
        if (loader == null) {
            loader = new PlugClassLoader(apk);
            LOADERS.put(key, loader);
        }
        return loader;
    }
}
