/*
 * Builds the single-line, top-centred TextViews that a ViewSwitcher uses for the image page
 * indicator. The text is white when the activity came from the review detail screen, and the
 * product-detail page colour otherwise.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.weltetia.app.mall.R;

class PageIndicatorViewFactory implements ViewSwitcher.ViewFactory{
    final ImageActivity activity;

    PageIndicatorViewFactory(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(activity);
        // Every view the switcher asks for gets the same gravity, colour and single-line setting,
        // so the views look identical when they swap.
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //如果是从评价晒单详情里面进来，则是白色
        if(activity.isFromEvaDetail)
        {
            t.setTextColor(activity.getResources().getColor(R.color.white));
        }else
        {
            t.setTextColor(activity.getResources().getColor(R.color.product_detail_image_page_textcolor));
        }
        t.setSingleLine();
        return t;
    }
}
