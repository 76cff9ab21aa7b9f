/*
 * Loads build.prop from the system root directory into a Properties object once, then answers
 * lookups from it. When the file cannot be opened or read, getInstance throws IOException and
 * caches nothing, so the next call tries again.
 */
package com.weltetia.jdpush.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 系统编译属性（/system/build.prop），用来识别厂商 ROM。Reading the file fails with IOException
 * where it can't be read.
 */
public class BundleManager {
    private static BundleManager instance;
    private final Properties properties;

    private BundleManager() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            // The stream is closed even when load throws, and the exception still reaches
            // getInstance.
            in.close();
        }
    }

    public static synchronized BundleManager getInstance() throws IOException {
        if (instance == null) {
            instance = new BundleManager();
        }
        return instance;
    }

    public String getProperty(String name, String defaultValue) {
        // Returns defaultValue when build.prop has no entry with this name.
        return properties.getProperty(name, defaultValue);
    }
}
