/*
 * Forwards radio-group check changes to the TabFragment's own checkedChangeListener, dropping a
 * repeat of the last id so that the same tab is not reported twice in a row.
 */
package com.weltetia.common.channel.view.activity;

import android.widget.RadioGroup;

final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Starts at -1, the id RadioGroup reports when nothing is checked, so the first real check is
     * always forwarded.
     */
    int lastCheckedId = -1;
    final TabFragment fragment;

    TabCheckedChangeListener(TabFragment tabFragment) {
        this.fragment = tabFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup lastView, int currentViewId) {
        if (this.lastCheckedId != currentViewId) {
            // The id is recorded even when no listener is set.
            this.lastCheckedId = currentViewId;
            if (this.fragment.checkedChangeListener != null) {
                this.fragment.checkedChangeListener.onCheckedChanged(lastView, currentViewId);
            }
        }
    }
}
