/*
 * Image-loading callback that picks which of two title forms stays visible. A loaded image hides
 * the text title, and a failed load hides the image; cancelled and started events change nothing.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class MallFloor_Lady_SecKill_1To1V668$3
    implements JDImageLoadingListener
{
    final MallFloor_Lady_SecKill_1To1V668 outer;
    final SimpleDraweeView showNameImg;
    final GradientTextView tvSeckillTitle;

    MallFloor_Lady_SecKill_1To1V668$3(MallFloor_Lady_SecKill_1To1V668 outer, SimpleDraweeView showNameImg, GradientTextView tvSeckillTitle)
    {
        this.outer = outer;
        this.showNameImg = showNameImg;
        this.tvSeckillTitle = tvSeckillTitle;
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // On success the text title is hidden, so the image is the only title left.
        tvSeckillTitle.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason failReason)
    {
        // On failure the image is hidden, so the text title shows on its own.
        showNameImg.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
    }
}
