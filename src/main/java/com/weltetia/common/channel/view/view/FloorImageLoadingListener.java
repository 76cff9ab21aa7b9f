package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Image listener for a floor. A successful load hides the paired text view; a failed or cancelled
 * load hides the image view itself.
 */
final class FloorImageLoadingListener implements JDImageLoadingListener {
    /**
     * Field floor.
     */
    final ChannelBaseFloor floor;
    /**
     * Field textView.
     */
    final TextView textView;

    /**
     * Constructor for FloorImageLoadingListener.
     *
     * @param floor    ChannelBaseFloor
     * @param textView TextView
     */
    FloorImageLoadingListener(ChannelBaseFloor floor, TextView textView) {
        this.floor = floor;
        this.textView = textView;
    }

    /**
     * onLoadingCancelled method.
     *
     * @param imageUri String
     * @param view     View
     */
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // The view may be null, so it is checked before it is hidden.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * onLoadingComplete method.
     *
     * @param imageUri String
     * @param view     View
     * @param bitmap   Bitmap
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The text view is optional. When it is null, a successful load changes nothing.
        if (this.textView != null) {
            this.textView.setVisibility(View.GONE);
        }
    }

    /**
     * onLoadingFailed method.
     *
     * @param imageUri   String
     * @param view       View
     * @param failReason JDFailReason
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * onLoadingStarted method.
     *
     * @param imageUri String
     * @param view     View
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
