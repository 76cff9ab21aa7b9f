/*
 * Reacts to the loading of a floor image. A failed or cancelled load hides the image view, and a
 * completed load hides the title text. As a result, the title stays in view whenever the image
 * does not arrive.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class ImageLoadListener implements JDImageLoadingListener {
    final ChannelBaseFloor floor;
    final TextView tvTitle;

    ImageLoadListener(ChannelBaseFloor floor, TextView tvTitle) {
        this.floor = floor;
        this.tvTitle = tvTitle;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onLoadingCancelled(String imageUri, View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // When tvTitle is null, a completed load changes nothing.
        if (this.tvTitle != null) {
            this.tvTitle.setVisibility(View.GONE);
        }
    }
}
