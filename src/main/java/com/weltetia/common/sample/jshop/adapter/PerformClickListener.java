/*
 * Forwards a click to a given image view through performClick, so that view's own listener runs;
 * the live row uses it for its detail text.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;
import android.widget.ImageView;

class PerformClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final ImageView imageView;

    PerformClickListener(DynamicDetailAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.performClick();
    }
}
