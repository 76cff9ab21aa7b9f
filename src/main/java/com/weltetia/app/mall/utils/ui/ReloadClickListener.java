/*
 * Retries on click by passing the fragment's stored image URL back to loadImage.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ImageActivity.ImageFragment fragment;

    ReloadClickListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadImage(fragment.imageUrl);
    }
}
