/*
 * Shows a message with an image resource through the shared ToastUtils.centerToast, creating it on
 * first use with the application context and type byte 1. Later runs reuse the same toast and
 * overwrite its image, text and duration. Nothing happens when context is null.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;

final class ImageResToastRunnable implements Runnable
{
    final Context context;
    final int imageResId;
    final String message;
    final int duration;

    ImageResToastRunnable(Context context, int imageResId, String message, int duration)
    {
        this.context = context;
        this.imageResId = imageResId;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        if (context != null)
        {
            if (ToastUtils.centerToast == null)
            {
                ToastUtils.centerToast = new JDToast(context.getApplicationContext(), (byte) 1);
            }
            
            ToastUtils.centerToast.setImageResource(imageResId);
            ToastUtils.centerToast.setText(message);
            ToastUtils.centerToast.setDuration(duration);
            ToastUtils.centerToast.show();
        }
    }
}
