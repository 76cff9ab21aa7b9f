/*
 * Classifies the running system by probing system properties through BundleManager, returning 2
 * when the emui version property exists, otherwise 1 when any of three miui properties exists,
 * else 0.
 */
package com.weltetia.jdpush.util;

import java.io.IOException;

public class RomUtils {

    private static boolean isEmui() {
        boolean bSetup = false;
        try {
            BundleManager bundleManager = BundleManager.getInstance();
            // An IOException from the lookup is treated as the property being absent.
            if (bundleManager.getProperty("ro.build.version.emui", null) != null) {
                bSetup = true;
            } else {
                bSetup = false;
            }
        } catch (final IOException e) {
            bSetup = false;
        }
        return bSetup;
    }

    private static boolean isMiui() {
        boolean flag = false;
        try {
            final BundleManager bundleManager = BundleManager.getInstance();
            if (bundleManager.getProperty("ro.miui.ui.version.code", null) != null
                    || bundleManager.getProperty("ro.miui.ui.version.name", null) != null
                    || bundleManager.getProperty("ro.miui.internal.storage", null) != null) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (IOException localIOException) {
            flag = false;
        }
        return flag;
    }

    public static int getRomType() {
        // The emui check runs first, so a system reporting both kinds of property gets 2.
        if (isEmui() == true) {
            return 2;
        }
        if (isMiui() == true) {
            return 1;
        }
        return 0;
    }

}
