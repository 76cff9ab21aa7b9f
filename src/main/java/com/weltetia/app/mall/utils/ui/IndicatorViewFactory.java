/*
 * Factory that a ViewSwitcher calls to build each page-count label: a new single-line TextView,
 * aligned to the top and centred horizontally, whose colour depends on the activity.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.weltetia.app.mall.R;

/**
 * 默认的数量标识的TextView的Factory
 */
final class IndicatorViewFactory implements ViewSwitcher.ViewFactory {
    final ImageActivity activity;

    IndicatorViewFactory(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView indicatorView = new TextView(activity);
        indicatorView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // When isFromEvaDetail is set the text is white; otherwise it uses the product detail page
        // text colour.
        if (activity.isFromEvaDetail) {
            indicatorView
                    .setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            indicatorView
                    .setTextColor(activity.getResources().getColor(R.color.product_detail_image_page_textcolor));
        }
        indicatorView.setSingleLine();
        return indicatorView;
    }
}
