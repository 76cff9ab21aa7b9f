/*
 * Lowers the fragment's ticketCount by one on click, never below one. It disables the minus
 * control once the count reaches one and writes the count back into numEdit. With a price
 * selected, it also enables and colours the next button and shows the new total without a zero
 * fraction.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Decreases the ticket quantity and updates the total price.
 */
final class PerformanceSubmitDecreaseClickListener implements View.OnClickListener {

    /**
     * Parent fragment.
     */
    final PerformanceSubmitFragment fragment;

    PerformanceSubmitDecreaseClickListener(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // At a count of one the click does nothing, so this handler can never bring the quantity
        // to zero.
        if (fragment.ticketCount != 1) {

            --fragment.ticketCount;
            if (fragment.ticketCount == 1) {
                fragment.minusImage.setEnabled(false);
            }

            fragment.numEdit.setText(String.valueOf(fragment.ticketCount));

            if (fragment.selectedPrice != null) {
                fragment.nextButton.setEnabled(true);
                fragment.nextButton.setBackgroundColor(Color.parseColor("#f23030"));

                final String priceStr = String.valueOf(fragment.selectedPrice.price * fragment.ticketCount);
                String priceTemp = priceStr;
                try {
                    // drop a zero fraction, e.g. "120.0" -> "120"
                    final String[] priceArr = priceStr.split("\\.");
                    // E.g. 80.0 × 3 gives "240.0", which splits into "240" and "0", so "240" is
                    // shown, while "240.5" is kept as it is. A value printed with an exponent,
                    // such as "1.0E7", splits into "1" and "0E7"; parseLong then throws, and the
                    // full string is kept.
                    if (priceArr.length == 2 && Long.parseLong(priceArr[1]) == 0) {
                        priceTemp = priceArr[0];
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                fragment.showTotalPrice(priceTemp);

            }

        }
    }

}
