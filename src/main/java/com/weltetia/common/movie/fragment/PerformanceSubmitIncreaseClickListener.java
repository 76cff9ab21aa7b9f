/*
 * Raises the fragment's ticketCount by one when a price has been selected; without a price it only
 * prompts for one. The count is raised first and the total is checked against 10000. If the total
 * is over, the count is put back and numEdit and the total stay unchanged. The minus control and
 * next button are enabled before the check, so they stay enabled even when the raise is rejected.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Increases the ticket quantity while the order total stays within the limit.
 */
final class PerformanceSubmitIncreaseClickListener implements View.OnClickListener {

    /**
     * Parent fragment.
     */
    final PerformanceSubmitFragment fragment;

    PerformanceSubmitIncreaseClickListener(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (fragment.selectedPrice != null) {

            ++fragment.ticketCount;
            fragment.minusImage.setEnabled(true);
            fragment.nextButton.setEnabled(true);
            fragment.nextButton.setBackgroundColor(Color.parseColor("#f23030"));

            final double totalAmount = fragment.selectedPrice.price * fragment.ticketCount;
            // E.g. at price 2600, going from 3 to 4 gives 10400, so the count returns to 3. A
            // total of exactly 10000 is accepted.
            if (totalAmount > 10000) {
                ToastUtils.shortToast("每张订单金额不得超过1万元");
                --fragment.ticketCount;
            } else {

                fragment.numEdit.setText(String.valueOf(fragment.ticketCount));

                final String priceStr = String.valueOf(totalAmount);
                String priceTemp = priceStr;
                try {
                    // drop a zero fraction, e.g. "120.0" -> "120"
                    final String[] priceArr = priceStr.split("\\.");
                    // As in the decrease handler, "360.0" is shown as "360".
                    if (priceArr.length == 2 && Long.parseLong(priceArr[1]) == 0) {
                        priceTemp = priceArr[0];
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                fragment.showTotalPrice(priceTemp);

            }

        } else {
            ToastUtils.shortToast("请先选择价格");
        }
    }

}
