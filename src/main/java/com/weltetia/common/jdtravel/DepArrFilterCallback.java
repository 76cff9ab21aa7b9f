/*
 * Marks the flight list's airportRadio tab with a red dot while a departure or arrival filter is
 * set, and clears the dot when both are "不限". SearchSuccessRunnable registers it on
 * timeFilterAdapter. Only onFilterChanged acts, receiving both values in one call.
 */
package com.weltetia.common.jdtravel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.adapter.FilterAdapter;
import com.weltetia.corelib.utils.Log;

final class DepArrFilterCallback implements FilterAdapter.OnFilterChangeListener {
    final SearchSuccessRunnable successRunnable;

    DepArrFilterCallback(SearchSuccessRunnable runnable) {
        successRunnable = runnable;
    }

    @Override
    public final void onFilterChanged(String depValue, String arrValue) {
        if (Log.D) {
            Log.d("FlightListActivity", "depvalue: " + depValue + ", arrValue: " + arrValue);
        }
        Drawable redDot = successRunnable.responseListener.listActivity.getResources().getDrawable(R.drawable.reanking_shape_round);
        // The dot is cleared only when both sides equal "不限"; a single set side, or a null value,
        // shows it.
        if ("不限".equals(depValue) && "不限".equals(arrValue)) {
            successRunnable.responseListener.listActivity.airportRadio.setCompoundDrawables(null, null, null, null);
        } else {
            int offset = successRunnable.responseListener.listActivity.getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset);
            // The bounds keep the intrinsic size but start offset pixels left of the origin: a
            // width of 12 with offset 3 gives left -3 and right 9.
            redDot.setBounds(0 - offset, 0, redDot.getIntrinsicWidth() - offset, redDot.getIntrinsicHeight());
            successRunnable.responseListener.listActivity.airportRadio.setCompoundDrawablePadding(successRunnable.responseListener.listActivity.getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
            successRunnable.responseListener.listActivity.airportRadio.setCompoundDrawables(redDot, null, null, null);
            // Leaves the tab white; the clearing branch above does not restore an earlier
            // background.
            successRunnable.responseListener.listActivity.airportRadio.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * The two-value callback above carries this adapter's changes.
     */
    @Override
    public final void onSelectionChanged(String value) {
        // No action needed
    }
}
