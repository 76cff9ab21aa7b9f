/*
 * Click handler that retries by passing the fragment's stored imageUrl back to its loadImage
 * method.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class FragmentRetryClickListener implements View.OnClickListener {
    final ImageActivity.ImageFragment fragment;

    FragmentRetryClickListener(ImageActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadImage(fragment.imageUrl);
    }
}
