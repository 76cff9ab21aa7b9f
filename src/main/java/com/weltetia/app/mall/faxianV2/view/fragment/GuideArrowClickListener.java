/*
 * Closes the custom tab guide popup when its arrow is tapped, passing true to dismissGuide, the
 * same as a tap on the guide image.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;
import android.widget.PopupWindow;

class GuideArrowClickListener implements View.OnClickListener {
    final ExpressNewsFragment fragment;
    final PopupWindow window;

    GuideArrowClickListener(ExpressNewsFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissGuide(window, true);
    }
}
