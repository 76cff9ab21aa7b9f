/*
 * Turns result broadcasts into calls on the FinishListener passed to the constructor: the integer
 * extra "restype" picks the callback, and the string extra "message" is its argument where one is
 * taken. Values 1 to 4 select upload success, upload failure, finish-all and detail message, and
 * any other value is ignored. clearListener drops the stored listener.
 */
package com.weltetia.jdlogsys.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.jdlogsys.util.ProcessUtils;

public class LogFinishBroadCastReceiver extends BroadcastReceiver {

    public static final String TAG = LogFinishBroadCastReceiver.class.getSimpleName();
    private static final String PROCESS_NAME = ProcessUtils.getProcessName(android.os.Process.myPid());

    private FinishListener finishListener;

    public LogFinishBroadCastReceiver(FinishListener listener) {
        this.finishListener = listener;
    }

    public void clearListener() {
        finishListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when the key is absent, so a broadcast without "restype" falls
        // through to default.
        int resType = bundle.getInt("restype");
        int bussinessType = bundle.getInt("bussinesstype");
        String message = bundle.getString("message");
        String process = bundle.getString("process");

        // Example: restype 2 with message "timeout" calls onUploadFailure("timeout"), while
        // restype 3 calls onFinishAll and leaves the message unused.
        switch (resType) {
            case 1:
                finishListener.onUploadSuccess(message);
                break;
            case 2:
                finishListener.onUploadFailure(message);
                break;
            case 3:
                finishListener.onFinishAll();
                break;
            case 4:
                finishListener.onDetailMessage(message);
                break;
            default:

                break;
        }
    }

    public interface FinishListener {
        public void onUploadSuccess(String message);

        public void onUploadFailure(String message);

        public void onFinishAll();

        public void onDetailMessage(String message);
    }
}
