/*
 * Shows either the loaded title image or the text title. On success the text is hidden and the
 * image shown. On failure the text is shown only if it is non-empty; otherwise the image view
 * stays visible. INVISIBLE keeps the hidden view's space in the layout.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class TitleFallbackListener extends JDSimpleImageLoadingListener {
    final GradientTextView tvTitle;

    TitleFallbackListener(GradientTextView gradientTextView) {
        tvTitle = gradientTextView;
    }

    @Override
    public void onLoadingComplete(String pImageUri, View pLoadImageView, Bitmap loadedImage) {
        // The base class runs first so its own handling of the load still happens.
        super.onLoadingComplete(pImageUri, pLoadImageView, loadedImage);
        tvTitle.setVisibility(View.INVISIBLE);
        pLoadImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String pImageUri, View pLoadImageView, JDFailReason pFailReason) {
        super.onLoadingFailed(pImageUri, pLoadImageView, pFailReason);
        if (TextUtils.isEmpty(tvTitle.getText())) {
            tvTitle.setVisibility(View.INVISIBLE);
            pLoadImageView.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            pLoadImageView.setVisibility(View.INVISIBLE);
        }
    }
}
