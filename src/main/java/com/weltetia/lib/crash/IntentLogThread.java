/*
 * On a background thread, builds one text line from an Intent's extras and passes it to
 * CrashManager.writeLog. The line is tagged with the target component's class name followed by the
 * type in parentheses; for example, type 3 gives a tag ending in "(3)".
 */
package com.weltetia.lib.crash;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

/**
 * 记录页面跳转的intent相关日志
 *
 */
final class IntentLogThread extends Thread {
    final Intent intent;
    final int type;

    IntentLogThread(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }
    @Override
    public final void run() {
        try {
            if (this.intent != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("intent content：");
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        for (String key : bundle.keySet()) {
                            buffer.append(key + "："); // 键值对之间用:分隔
                            // Each entry is written as key：value， with full-width separators, and
                            // a null value is written as <null>.
                            buffer.append((bundle.get(key) == null ? "<null>" : bundle.get(key).toString()) + "，");
                        }
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
                CrashManager.writeLog(buffer.toString(),
                        this.intent.getComponent().getClassName() + String.format("(%d)", this.type));
            }
        } catch (Throwable e2) {
            if (Log.D) {
                e2.printStackTrace();
            }
        }
    }
}
