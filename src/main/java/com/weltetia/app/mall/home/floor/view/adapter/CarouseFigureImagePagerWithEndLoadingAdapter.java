/*
 * Shows carousel images and, when an end-loading listener is supplied, routes each request through
 * a check of the ImageView's tags that skips or replays a load for a URL the view already has. The
 * constructor stores that listener. displayImage then picks between the base loader and
 * displayImageWithTag. displayImageWithTag shares the inherited displayOptions and the LAST_URL
 * view tag across all calls.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 分页ImagePager
 *
 */
public class CarouseFigureImagePagerWithEndLoadingAdapter extends CarouseFigureImagePagerAdapter {

    public CarouseFigureImagePagerWithEndLoadingAdapter(Context context, boolean z,
                                                        CarouseFigureImageAdapterListener carouseFigureImageAdapterListener,
                                                        OnPagerEndLoadingListener onPagerEndLoadingListener) {
        super(context, z, carouseFigureImageAdapterListener);
        this.endLoadingListener = onPagerEndLoadingListener;
    }

    @Override
    public void displayImage(ImageView imageView, String str, JDDisplayImageOptions jDDisplayImageOptions) {

        // Without a listener the base class behaviour is kept. With one, every load carries a
        // loading listener built around this adapter.
        if (endLoadingListener == null) {
            super.displayImage(imageView, str, jDDisplayImageOptions);
        } else {
            displayImageWithTag(imageView, str, jDDisplayImageOptions, new CarouselImageLoadingListener(this));
        }

    }

    public void displayImageWithTag(ImageView imageView, String str, JDDisplayImageOptions jDDisplayImageOptions, JDImageLoadingListener jDImageLoadingListener) {
        // Options are built once: the first call's argument, or else a default that keeps the old
        // image and shows a fallback drawable on failure, becomes the shared options. Arguments
        // passed on later calls are ignored.
        if (displayOptions == null) {

            if (jDDisplayImageOptions == null) {
                displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).
                        showImageOnFail(new ExceptionDrawable("示例商城"));
            } else {
                displayOptions = jDDisplayImageOptions;
            }

        }
        // Applied on every call to the one shared options object, so every load from here decodes
        // to the 16-bit bitmap format.
        displayOptions.bitmapConfig(Bitmap.Config.RGB_565);

        //测试两个URL是否一致..
        Object tag = imageView.getTag(LAST_URL);

        //不清空缓存的情况下，看队列中是否有同样的请求在进行中...
        Object tag2 = imageView.getTag(JDImageUtils.STATUS_TAG);
        // For a repeat of the URL already recorded on the view: a missing status tag means nothing
        // is reloaded. Status 2 replays completion to the listener with a null bitmap and returns.
        // Only status 3 falls through to a fresh load.
        if (tag != null && str != null && str.equals(tag)) {

            if (tag2 == null) {
                return;
            } else {
                //如果等于2，则说明请求执行成功，此时执行填充操作..
                if (tag2.equals(2)) {
                    if (jDImageLoadingListener != null) {
                        jDImageLoadingListener.onLoadingComplete(str, imageView, null);
                    }
                }

                //如果说不等于3，则说明队列中已经有同样的请求在进行了，此时无需处理。
                if (!tag2.equals(3)) {
                    return;
                }

            }
        }

        if (tag != null) {
            //第二张，直接加载
            JDImageUtils.displayImage(str, imageView, displayOptions, false, jDImageLoadingListener, null);
        } else {
            //说明是第一次，则放入队列
            JDImageUtils.displayImage(str, imageView, displayOptions, true, jDImageLoadingListener, null);
        }
        // Recording the URL after starting the load is what lets the next call for this same view
        // detect a repeat.
        imageView.setTag(LAST_URL, str);

    }

    public static interface OnPagerEndLoadingListener {
        public void onPagerEndLoading(int position);
    }

    protected OnPagerEndLoadingListener endLoadingListener = null;
}
