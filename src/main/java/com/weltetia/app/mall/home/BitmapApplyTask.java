/*
 * Runnable that replaces the floor banner placeholder with the downloaded bitmap, shows the banner
 * and title back view, then tints the list and header with the activity's bgColor. It reaches
 * every view through listener.task.activity, which is why ImageLoadListener posts it through that
 * activity.
 */
package com.weltetia.app.mall.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.AsyncBitmapDrawable;
import com.weltetia.corelib.utils.Log;

final class BitmapApplyTask implements Runnable {
    final ImageLoadListener listener;
    final Bitmap bitmap;
    BitmapApplyTask(ImageLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    public final void run(){
        listener.task.activity.bannerPlaceholder.setVisibility(View.GONE);
        AsyncBitmapDrawable img = new AsyncBitmapDrawable(bitmap,listener.task.activity);
        img.disableInset(false);
        listener.task.activity.bannerImageView.setImageDrawable(img);
        listener.task.activity.bannerImageView.invalidate();
        listener.task.activity.bannerLayout.setVisibility(View.VISIBLE);
        listener.task.activity.mTitleBack.setVisibility(View.VISIBLE);
        // Both calls parse the same string, so an unreadable color throws on the first call and
        // leaves both backgrounds unchanged; the trace is printed only when Log.E is set.
        if (!TextUtils.isEmpty(listener.task.activity.bgColor)) {
            try {
                listener.task.activity.mListView.setBackgroundColor(Color.parseColor(listener.task.activity.bgColor));
                listener.task.activity.headerLayout.setBackgroundColor(Color.parseColor(listener.task.activity.bgColor));
            } catch (Exception ex) {
                if (Log.E) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
