/*
 * Keeps the fragment's ticketCount in step with the quantity text. A count of zero, or a count
 * whose total with the selected price passes 10000, shows a toast and resets the quantity. The
 * total is shown only when a price is selected.
 */
package com.weltetia.common.movie.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PerformanceSubmitCountWatcher implements TextWatcher {

    final PerformanceSubmitFragment fragment;

    PerformanceSubmitCountWatcher(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (!StringDateUtils.isEmpty(s.toString())) {

            fragment.ticketCount = Integer.parseInt(s.toString());
            if (fragment.ticketCount == 0) {
                ToastUtils.shortToast("演出票张数不能为0");
                fragment.resetQuantity();
            } else if (fragment.selectedPrice != null) {
                final double totalAmount = fragment.selectedPrice.price * fragment.ticketCount;
                // E.g. price 3000 with count 4 gives 12000, which is over the limit, while 2500 ×
                // 4 = 10000 passes.
                if (totalAmount > 10000) {
                    ToastUtils.shortToast("每张订单金额不得超过1万元");
                    fragment.resetQuantity();
                }
                // This runs after an over-limit reset as well, so the shown total uses ticketCount
                // as resetQuantity left it. Unlike the click handlers, the value is shown
                // unformatted, e.g. "360.0".
                fragment.showTotalPrice(String.valueOf(fragment.selectedPrice.price * fragment.ticketCount));
            }

        }
    }

}
