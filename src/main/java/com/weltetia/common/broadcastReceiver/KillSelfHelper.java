package com.weltetia.common.broadcastReceiver;

/**
 * 自杀进程助手：交回的token表示调用方已同意结束进程，随后在后台线程中结束进程（无界面）
 */
public class KillSelfHelper {

    public static void killSelf(Object token) {
        if (token != null) {
            new KillSelfThread().start();
        }
    }
}
