/*
 * Resizes the location picker's layout to a fraction of the screen space below its top edge, and
 * keeps it under the title.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;

final class LayoutHeightUpdater implements Runnable {
    final LocationPickerActivity activity;
    final float heightRatio;

    LayoutHeightUpdater(LocationPickerActivity locationPickerActivity, float f2) {
        this.activity = locationPickerActivity;
        this.heightRatio = f2;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.layout.getLayoutParams());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // With ratio 0.4, a screen 2000 pixels high and the layout's top at 300, the height is
        // (int)(0.4 * 1700) = 680 pixels.
        layoutParams.height = (int) (this.heightRatio * (displayMetrics.heightPixels - this.activity.layout.getTop()));
        // The copy keeps only width and height, so the rule has to be added again.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.location_title);
        this.activity.layout.setLayoutParams(layoutParams);
    }
}
