/*
 * Shows a plain text message on the shared ToastUtils.sToast, skipping a null context or an empty
 * message. If no toast exists yet, it builds one from dip2px(100f) and the application context.
 * TextToastRunnable uses the same field, so whichever runs first decides how the toast is
 * constructed.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.DPIUtil;

final class PositionedToastRunnable implements Runnable {
    final Context context;
    final String msg;
    final int duration;

    PositionedToastRunnable(Context _context, String _msg, int _duration) {
        context = _context;
        msg = _msg;
        duration = _duration;
    }

    @Override
    public void run() {
        if (context != null && !TextUtils.isEmpty(msg)) {
            if(ToastUtils.sToast == null){
                ToastUtils.sToast = new JDToast(context.getApplicationContext(),
                        DPIUtil.dip2px(100f));
            }
            ToastUtils.sToast.setText(msg);
            ToastUtils.sToast.setDuration(duration);
            ToastUtils.sToast.show();
        }
    }
}
