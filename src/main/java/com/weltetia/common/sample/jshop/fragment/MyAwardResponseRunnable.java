/*
 * Chooses the award tabs from the result string: a "1" in it sets hasUsed, and a "0" sets
 * hasCoupon. With neither flag set, the group view is hidden and the no-data view is shown.
 * Otherwise, a missing kind is marked loaded without any request, the first present kind is
 * fetched, and the tabs are updated.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

class MyAwardResponseRunnable implements Runnable {

    final MyAwardRequestListener requestListener;

    final JSONObjectProxy jsonObject;

    MyAwardResponseRunnable(MyAwardRequestListener requestListener, JSONObjectProxy jsonObject) {
        this.requestListener = requestListener;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        String result = jsonObject.optString("result");
        // An empty or missing result leaves both flags at their earlier values.
        if (!TextUtils.isEmpty(result)) {
            requestListener.fragment.hasUsed = result.contains("1");
            requestListener.fragment.hasCoupon = result.contains("0");

        }

        if (!requestListener.fragment.hasUsed && !requestListener.fragment.hasCoupon) {
            requestListener.fragment.groupView.setVisibility(View.GONE);
            requestListener.fragment.showNoData();
        } else {
            requestListener.fragment.groupView.setVisibility(View.VISIBLE);
            // A kind that is absent is flagged as loaded here instead of being requested.
            if (!requestListener.fragment.hasCoupon) {
                requestListener.fragment.couponLoaded = true;
            }
            if (!requestListener.fragment.hasUsed) {
                requestListener.fragment.specialLoaded = true;
            }

            // hasUsed takes priority. For example, result "01" selects tab 0 and loads type 1,
            // while result "0" selects tab 2 and loads type 0.
            if (requestListener.fragment.hasUsed) {
                requestListener.fragment.tabIndex = 0;
                requestListener.fragment.loadPrizes(1);
            } else if (requestListener.fragment.hasCoupon) {
                requestListener.fragment.tabIndex = 2;
                requestListener.fragment.loadPrizes(0);
            }

            requestListener.fragment.updateTabs();
        }
    }
}
