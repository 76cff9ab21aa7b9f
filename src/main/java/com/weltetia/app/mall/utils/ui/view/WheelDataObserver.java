package com.weltetia.app.mall.utils.ui.view;

import android.database.DataSetObserver;

/**
 * Rebuilds the wheel's items when the adapter data changes or is invalidated.
 */
class WheelDataObserver extends DataSetObserver {
    final WheelView wheelView;

    WheelDataObserver(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onChanged() {
        wheelView.rebuildItems(false);
    }

    @Override
    public void onInvalidated() {
        // Invalidation passes true to rebuildItems; onChanged passes false.
        wheelView.rebuildItems(true);
    }
}
