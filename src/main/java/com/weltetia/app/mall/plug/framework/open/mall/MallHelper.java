/*
 * Static holder for the host's IPMallCore; getMallCoreAbler returns null until setMallCore has
 * been called.
 */
package com.weltetia.app.mall.plug.framework.open.mall;

public class MallHelper {
    private static IPMallCore mallCore;

    public static void setMallCore(IPMallCore core) {
        mallCore = core;
    }

    public static IPMallCore getMallCoreAbler() {
        return mallCore;
    }
}
