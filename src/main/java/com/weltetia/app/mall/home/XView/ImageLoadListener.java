/*
 * Receives image-load callbacks for one of the controller's two button backgrounds, chosen by
 * isBottom at construction. A failure, a cancellation or a null bitmap falls back to the
 * controller's default background for that side. A loaded bitmap is wrapped in a drawable and
 * applied to that side, and the start callback does nothing.
 */
package com.weltetia.app.mall.home.XView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ImageLoadListener implements JDImageLoadingListener
{
    final boolean isBottom;
    final ExpandXViewController homeView;

    ImageLoadListener(ExpandXViewController homeView, boolean isBottom)
    {
        this.homeView = homeView;
        this.isBottom = isBottom;
    }

    /**
     * 开始加载图片回调
     *
     * @param uri
     * @param view
     */
    public void onLoadingStarted(String uri, View view)
    {
        
    }

    /**
     * 加载图片失败回调
     *
     */
    public void onLoadingFailed(String uri, View view, JDFailReason reason)
    {
        homeView.setDefaultButtonBackground(isBottom);
    }

    /**
     * 加载图片完成回调
     *
     * @param uri
     * @param view
     * @param loadedImage
     */
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage)
    {
        // A load can complete without a bitmap, and that case is handled the same way as a
        // failure.
        if(loadedImage == null)
        {
            homeView.setDefaultButtonBackground(isBottom);
        }
        else
        {
            // Building the drawable with the context's resources lets it scale the bitmap for the
            // screen density.
            BitmapDrawable drawable = new BitmapDrawable(homeView.mContext.getResources(), loadedImage);
            if(isBottom)
            {
                homeView.hasTopImage=false;
            }
            else
            {
                homeView.hasBottomImage=false;
            }
            homeView.applyBackground(drawable, isBottom);
        }
    }

    /**
     * 取消加载图片回调
     * @param uri
     * @param view
     */
    public void onLoadingCancelled(String uri, View view)
    {
        homeView.setDefaultButtonBackground(isBottom);
    }
}
