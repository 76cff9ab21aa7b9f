/*
 * Receives the share-image load result for CompleteOrderActivity: on completion the bitmap goes
 * into shareLogo, while a failure only logs a warning when Log.D is set and leaves shareLogo as it
 * was. Start and cancel events are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.corelib.utils.Log;

final class ShareImageLoadingListener implements JDImageLoadingListener
{
    final CompleteOrderActivity activity;


    ShareImageLoadingListener(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadingCancelled(String paramString, View paramView)
    {
    }

    public void onLoadingStarted(String paramString, View paramView)
    {
    }

    public void onLoadingFailed(String paramString, View paramView, JDFailReason paramFailReason)
    {
        if (Log.D)
            Log.w(this.activity.TAG, "分享图片下载失败");
    }

    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
    {
        // Stored whether or not Log.D is set; a later completed load overwrites the earlier
        // bitmap.
        this.activity.shareLogo = paramBitmap;
        if (Log.D)
            Log.d(this.activity.TAG, "分享图片下载完成");
    }
}
