/*
 * Follows the load of one top-image page. The progress bar shows when loading starts and hides on
 * failure, cancel or completion. Only a completed load makes the image tappable, and a tap opens
 * ImageActivity at this page's position with the list of big image URLs. The images list and page
 * view it holds are not read here.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.weltetia.app.mall.utils.ui.ImageActivity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading one page of the top images: the progress shows while it loads, and a loaded image
 * opens the big images, from this one, when tapped.
 */
final class PageImageLoadListener implements JDImageLoadingListener {
    final ProductDetailActivity$TopImageHolder holder;
    final ImageView imageView;
    final int position;
    final ArrayList bigUrls;
    final ProgressBar progressView;
    final List images;
    final View pageView;

    PageImageLoadListener(ProductDetailActivity$TopImageHolder holder, ImageView imageView, int position, ArrayList bigUrls,
            ProgressBar progressView, List images, View pageView) {
        this.holder = holder;
        this.imageView = imageView;
        this.position = position;
        this.bigUrls = bigUrls;
        this.progressView = progressView;
        this.images = images;
        this.pageView = pageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressView.setVisibility(View.GONE);
        // The click is attached only after the image has loaded, so a page that failed or was
        // cancelled opens nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.activity, ImageActivity.class);
                // The position is passed unchanged, so it must index the same list that is passed
                // as bigUrls.
                intent.putExtra("position", position);
                // The list is passed as a raw ArrayList and must hold only strings for the extra
                // to be read back.
                intent.putStringArrayListExtra("image_show_list_url", bigUrls);
                holder.activity.startActivity(intent);
            }
        });
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        progressView.setVisibility(View.GONE);
    }
}
