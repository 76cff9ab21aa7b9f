/*
 * Sets a prepared bitmap on a drawee view. It is posted from the image callback, so the change
 * runs on the thread that owns the view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 在界面线程换上模糊后的背景
 */
class BlurRunnable implements Runnable {
    final ShaiDanListViewHolder holder;
    final Bitmap bitmap;
    final SimpleDraweeView view;

    BlurRunnable(ShaiDanListViewHolder holder, Bitmap bitmap, SimpleDraweeView view) {
        this.holder = holder;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
