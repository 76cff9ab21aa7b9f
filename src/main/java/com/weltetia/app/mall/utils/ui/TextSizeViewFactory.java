/*
 * Supplies a ViewSwitcher with single-line, top-centred TextViews in the product-detail page
 * colour and at a text size chosen by the caller.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.weltetia.app.mall.R;

class TextSizeViewFactory implements ViewSwitcher.ViewFactory{
    final ImageActivity activity;
    final float textSize;

    TextSizeViewFactory(ImageActivity activity, float textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(activity);
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // setTextSize(float) takes scaled pixels, so the size also follows the user's font scale.
        t.setTextSize(textSize);
        t.setTextColor(activity.getResources().getColor(R.color.product_detail_image_page_textcolor));
        t.setSingleLine();
        return t;
    }
}
