/*
 * Shows a plain text message on the shared ToastUtils.sToast, creating it with type byte 2 on
 * first use. It does nothing for a null context or an empty message. The toast is shared with
 * PositionedToastRunnable, so the earlier creator's setup is reused.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.text.TextUtils;

final class TextToastRunnable implements Runnable {
    final Context context;
    final String msg;
    final int duration;

    TextToastRunnable(Context _context, String _msg, int _duration) {
        context = _context;
        msg = _msg;
        duration = _duration;
    }

    @Override
    public void run() {
        if (context != null && !TextUtils.isEmpty(msg)) {
            if(ToastUtils.sToast == null){
                ToastUtils.sToast = new JDToast(context.getApplicationContext(), (byte) 2);
            }
            ToastUtils.sToast.setText(msg);
            ToastUtils.sToast.setDuration(duration);
            ToastUtils.sToast.show();
        }
    }
}
