/*
 * Runs its check once, after the first global layout: if the first line of the IM button is
 * ellipsized and the button shows the long label, it puts in the shorter label so the text fits.
 */
package com.weltetia.common.sample.jshop;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.weltetia.app.mall.R;

final class ImButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    ImButtonLayoutListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onGlobalLayout() {
        final Button imButton = (Button)activity.findViewById(R.id.jshop_shop_im_bt);
        // imSetupDone is set before the check, so later layout passes skip it even when
        // getLayout() was still null the first time.
        if(!activity.imSetupDone) {
            activity.imSetupDone = true;
            Layout l = imButton.getLayout();
            if (l != null && l.getEllipsisCount(0) > 0) {
                CharSequence s = imButton.getText();
                if ("联系供应商".equals(s.toString())) {
                    s = "供应商";
                    imButton.setText(s);
                }
            }
        }
    }
}
