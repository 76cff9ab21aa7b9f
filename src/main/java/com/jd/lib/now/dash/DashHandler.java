/*
 * Receives messages for the available-Dash list. For what 0, 1 or 2 it builds a label from arg1
 * followed by [], e.g. arg1 5 gives 5[]. Other what values fall through untouched.
 */
package com.jd.lib.now.dash;

import android.os.Handler;
import android.os.Message;

/**
 * 可用Dash列表 Handler，目前只拼出行标签，不做其他处理
 */
final class DashHandler extends Handler {
    final DashAdapter adapter;

    DashHandler(DashAdapter dashAdapter) {
        this.adapter = dashAdapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String tag = msg.arg1 + "[]";
                break;
            case 1:
                tag = msg.arg1 + "[]";
                break;
            case 2:
                tag = msg.arg1 + "[]";
                break;
        }
    }
}
