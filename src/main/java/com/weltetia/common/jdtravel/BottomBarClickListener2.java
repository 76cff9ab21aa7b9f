/*
 * Handles clicks on the flight detail screen's bottom bar. A tap on the bottom bar image closes
 * the activity's price popup if one is open, and clicks on any other view id do nothing.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.mall.R;

final class BottomBarClickListener2 implements View.OnClickListener {
    final IntFlightDetailActivity activity;

    BottomBarClickListener2(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_bar_img:
                if (this.activity.pricePopup != null) {
                    this.activity.pricePopup.dismiss();
                    break;
                }
                break;
        }
    }
}
