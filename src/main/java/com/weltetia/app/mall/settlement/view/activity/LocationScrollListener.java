/*
 * Resizes the location picker's layout as the suggestion list scrolls, switching between height
 * ratios of 0.25 and 0.4 based on loadingActive and mapDragged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.ScrollStateListener;

final class LocationScrollListener implements ScrollStateListener {
    final LocationPickerActivity activity;

    LocationScrollListener(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public final void onScrollStateChanged(int i2) {
        switch (i2) {
            case 0:
                // In state 0, at the top of the list after a shrink and a downward drag, the
                // layout grows back to 0.4 and loadingActive is cleared.
                if (this.activity.suggestionList.getFirstVisiblePosition() == 0 && this.activity.loadingActive && this.activity.mapDragged) {
                    this.activity.setLayoutRatio(0.4f);
                    this.activity.loadingActive = false;
                    return;
                }
                return;
            case 1:
                // In state 1, at the top with no shrink pending and no drag, the layout shrinks to
                // 0.25, and ResetScrollFlagTask sets loadingActive after a delay of 300.
                if (this.activity.suggestionList.getFirstVisiblePosition() != 0 || this.activity.loadingActive || this.activity.mapDragged) {
                    return;
                }
                this.activity.setLayoutRatio(0.25f);
                this.activity.post(new ResetScrollFlagTask(this), 300);
                return;
            default:
                return;
        }
    }
}
