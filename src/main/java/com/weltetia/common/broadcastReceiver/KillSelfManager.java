/*
 * Ends the process on a new KillSelfThread, either once a non-null token is handed back or at
 * once.
 */
package com.weltetia.common.broadcastReceiver;

/**
 * 自杀进程助手：交回的token表示调用方已同意结束进程，随后在后台线程中结束进程（无界面）
 */
public class KillSelfManager {

    public static void killSelf(Object token) {
        // A null token starts nothing.
        if (token != null) {
            new KillSelfThread().start();
        }
    }

    /**
     * 计时到了：不再等调用方，直接结束进程
     */
    public static void killSelf() {
        new KillSelfThread().start();
    }
}
