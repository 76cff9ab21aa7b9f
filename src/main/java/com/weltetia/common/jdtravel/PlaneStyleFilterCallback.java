/*
 * Marks or clears a red dot on the flight list's planeStyleRadio tab whenever the selection in
 * planeStyleFilterAdapter changes; SearchSuccessRunnable registers it there. It reaches the
 * activity through the SearchSuccessRunnable that created it. Only onSelectionChanged acts, and
 * onFilterChanged is empty.
 */
package com.weltetia.common.jdtravel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.adapter.FilterAdapter;
import com.weltetia.corelib.utils.Log;

final class PlaneStyleFilterCallback implements FilterAdapter.OnFilterChangeListener {
    final SearchSuccessRunnable successRunnable;

    PlaneStyleFilterCallback(SearchSuccessRunnable runnable) {
        successRunnable = runnable;
    }

    @Override
    public final void onFilterChanged(String depValue, String arrValue) {
        // No action needed
    }

    @Override
    public final void onSelectionChanged(String value) {
        if (Log.D) {
            Log.d("FlightListActivity", "value: " + value);
        }
        // Loaded on every call, even when the dot ends up being removed.
        Drawable redDot = successRunnable.responseListener.listActivity.getResources().getDrawable(R.drawable.reanking_shape_round);
        // Any choice other than "不限", null included, since the literal is the receiver of equals,
        // shows the dot.
        if (!"不限".equals(value)) {
            int offset = successRunnable.responseListener.listActivity.getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset);
            // The dot is moved left by offset pixels at its intrinsic size: with width 8 and
            // offset 2 it spans -2 to 6.
            redDot.setBounds(0 - offset, 0, redDot.getIntrinsicWidth() - offset, redDot.getIntrinsicHeight());
            successRunnable.responseListener.listActivity.planeStyleRadio.setCompoundDrawablePadding(successRunnable.responseListener.listActivity.getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
            successRunnable.responseListener.listActivity.planeStyleRadio.setCompoundDrawables(redDot, null, null, null);
            // The background turns white here; the else branch leaves whatever background the tab
            // already has.
            successRunnable.responseListener.listActivity.planeStyleRadio.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // Clearing removes all four compound drawables at once.
            successRunnable.responseListener.listActivity.planeStyleRadio.setCompoundDrawables(null, null, null, null);
        }
    }
}
