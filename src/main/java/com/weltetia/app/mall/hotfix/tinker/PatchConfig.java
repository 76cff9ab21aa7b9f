/*
 * Static settings; PatchCheckListener requires a patch's platform meta to equal PLATFORM.
 */
package com.weltetia.app.mall.hotfix.tinker;

public class PatchConfig {
    public static String PLATFORM = "all";
    public static boolean DEBUG = false;
}
