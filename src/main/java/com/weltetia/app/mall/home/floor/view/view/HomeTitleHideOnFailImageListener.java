package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class HomeTitleHideOnFailImageListener extends JDSimpleImageLoadingListener {
    final HomeTitle homeTitle;

    HomeTitleHideOnFailImageListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // A failed load hides the view instead of leaving an empty slot.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A completed load with no bitmap is handled like a failure.
        if (bitmap == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
