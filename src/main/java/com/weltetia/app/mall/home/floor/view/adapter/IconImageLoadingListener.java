/*
 * Reacts to icon image loads started by IconFloorAdapter.loadIcon. It records on the target icon
 * view whether a bitmap arrived, and on failure it can put a default drawable in place. Failure,
 * completion and cancellation each end by calling notifyIfReady on the helper, when there is one.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.IconFloorAnimation;
import com.weltetia.app.mall.home.floor.view.view.IconFloorAnimatorIconView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class IconImageLoadingListener implements JDImageLoadingListener {
    final IconFloorAdapter outerAdapter;
    /**
     * True for the main icon. Only the main icon gets the default drawable on failure.
     */
    final boolean showDefaultOnFail;
    /**
     * The helper may be null for cells that never had a second icon, so every callback checks it.
     */
    final IconFloorAnimation animationHelper;

    IconImageLoadingListener(IconFloorAdapter outerAdapter, IconFloorAnimation animationHelper,  boolean showDefaultOnFail) {
        this.outerAdapter = outerAdapter;
        this.animationHelper = animationHelper;
        this.showDefaultOnFail = showDefaultOnFail;
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, JDFailReason failReason) {
        // The default drawable comes from the adapter's context resources.
        if(showDefaultOnFail) {
            if(view != null) {
                if(view instanceof ImageView) {
                    ((ImageView)view).setImageDrawable(outerAdapter.mContext.getResources().getDrawable(R.drawable.home_icon_default));
                }
            }
        }
        if(view != null && view instanceof IconFloorAnimatorIconView) {
            ((IconFloorAnimatorIconView)view).setViewImageLoadSuccess(false);
        }
        // The helper is notified even on failure, so it can settle on either outcome without
        // waiting.
        if(animationHelper != null) animationHelper.notifyIfReady();
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        // Completion counts as success only when a non-null bitmap was delivered.
        if(view != null && view instanceof IconFloorAnimatorIconView) {
            ((IconFloorAnimatorIconView)view).setViewImageLoadSuccess(loadedImage != null);
        }
        if(animationHelper != null) animationHelper.notifyIfReady();
    }

    @Override
    public void onLoadingCancelled(String imageUrl, View view) {
        if(view != null && view instanceof IconFloorAnimatorIconView) {
            ((IconFloorAnimatorIconView)view).setViewImageLoadSuccess(false);
        }
        if(animationHelper != null) animationHelper.notifyIfReady();
    }
}
