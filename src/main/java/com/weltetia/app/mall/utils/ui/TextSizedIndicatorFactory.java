/*
 * ViewSwitcher factory for page-count labels with a fixed text size: each call builds a new
 * single-line TextView, aligned to the top and centred horizontally, in the product detail page
 * text colour.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.weltetia.app.mall.R;

/**
 * 指定字体大小的TextView的Factory
 */
final class TextSizedIndicatorFactory implements ViewSwitcher.ViewFactory {
    final ImageActivity activity;
    final float textSize;

    TextSizedIndicatorFactory(ImageActivity activity, float textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    @Override
    public View makeView() {
        TextView indicatorView = new TextView(activity);
        indicatorView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The single-argument setTextSize reads the value in scaled pixels (sp).
        indicatorView.setTextSize(textSize);
        indicatorView
                .setTextColor(activity.getResources().getColor(R.color.product_detail_image_page_textcolor));
        indicatorView.setSingleLine();
        return indicatorView;
    }
}
