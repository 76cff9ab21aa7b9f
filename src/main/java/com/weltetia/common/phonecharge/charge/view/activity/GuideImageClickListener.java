package com.weltetia.common.phonecharge.charge.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The charge page's guide: a tap shows its next picture, and after the last one the guide goes.
 */
final class GuideImageClickListener implements View.OnClickListener {
    final ChargeActivity activity;
    final String[] images;
    final SimpleDraweeView imageView;

    GuideImageClickListener(ChargeActivity activity, String[] images, SimpleDraweeView imageView) {
        this.activity = activity;
        this.images = images;
        this.imageView = imageView;
    }

    int shown = 0;

    public void onClick(View view) {
        shown++;
        if (shown < images.length) {
            imageView.setImageDrawable(Drawable.createFromPath(images[shown]));
        } else {
            imageView.setVisibility(View.GONE);
            ChargeActivity.guideShown = false;
        }
    }
}
