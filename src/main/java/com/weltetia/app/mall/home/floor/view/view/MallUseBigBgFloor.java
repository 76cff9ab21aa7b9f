/*
 * Base floor view that uses a downloaded image as its own background and hands layout settings to
 * a BigBgFloorPresenter. addBackgroundImg loads the element's image through JDImageUtils and
 * routes each loader callback to an onLoadingBg method. A completed bitmap becomes a
 * BitmapDrawable background and the floor gets a click listener for the element. A failed load or
 * a missing URL clears the background. Subclasses choose the presenter type P.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.home.floor.presenter.BigBgFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallUseBigBgFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.utils.JDImageUtils;

public abstract class MallUseBigBgFloor<P extends BigBgFloorPresenter> extends MallBaseFloor<P> implements IMallUseBigBgFloorUI {

    public MallUseBigBgFloor(Context context) {
        super(context);
    }

    public MallUseBigBgFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallUseBigBgFloor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both setters only forward to the presenter; this view keeps no copy of the values.
     */
    public void setUseBigBackground(boolean isUseBigBg) {
        getPresenter().setIsUseBigBg(isUseBigBg);
    }

    public void setInnerLayoutMarginBy720Design(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        getPresenter().setInnerLayoutMarginBy720Design(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onLoadingBgFailed(String imageUri, JDFailReason failReason) {
        // Clears the background; also reached with null URI and reason when the element has no
        // image.
        setBackgroundDrawable(null);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingBgComplete(String imageUri, Bitmap loadedImage) {
        // A null bitmap is handled like a failure and leaves no background.
        if (loadedImage == null) {
            setBackgroundDrawable(null);
        } else {
            // Built with the context's resources so the bitmap is scaled for the screen density.
            setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), loadedImage));
        }
    }

    @Override
    public void addBackgroundImg(final HomeFloorNewElement homeFloorNewElement) {
        // The element is dereferenced here, so it must not be null.
        final String fullImageUri = homeFloorNewElement.getImg();
        // With no image URL the current background is cleared, on the main thread.
        if (fullImageUri == null || fullImageUri.isEmpty()) {
            postToMainThread("onLoadingBgFailed", new Class[]{String.class, JDFailReason.class}, null, null);
            return;
        }
        if (TextUtils.isEmpty(fullImageUri)) {
            onLoadingBgFailed(null, null);
        } else {
            JDImageUtils.loadImage(fullImageUri, new JDImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Started and cancelled events are forwarded unchanged and do not touch the
                    // background.
                    onLoadingBgStarted(imageUri);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    onLoadingBgFailed(imageUri, failReason);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    onLoadingBgComplete(imageUri, loadedImage);
                    // The click listener is attached only after a bitmap arrives, so a failed load
                    // does not add it.
                    if (loadedImage != null) {
                        setOnClickListener(MallUseBigBgFloor.this, homeFloorNewElement);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    onLoadingBgCancelled(imageUri);
                }
            });
        }

    }
}
