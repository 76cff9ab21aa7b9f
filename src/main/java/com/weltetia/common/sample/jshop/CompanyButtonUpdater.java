/*
 * Runnable that makes the detail scroll view visible and shows the company button only when the
 * activity's license JSON is non-null.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;

final class CompanyButtonUpdater implements Runnable {

    final ShopDetailResponseListener listener;

    CompanyButtonUpdater(ShopDetailResponseListener listener) {
        this.listener = listener;
    }

    public final void run() {
        listener.activity.scrollView.setVisibility(View.VISIBLE);
        // A null license hides the button with GONE, so it takes no layout space.
        if (listener.activity.shopLicenseJson == null) {
            listener.activity.findViewById(R.id.jshop_detail_company_bt).setVisibility(
                    View.GONE);
        } else {
            listener.activity.findViewById(R.id.jshop_detail_company_bt).setVisibility(
                    View.VISIBLE);
        }
    }
}
