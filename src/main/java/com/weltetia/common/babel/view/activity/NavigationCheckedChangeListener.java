/*
 * Forwards radio group selection changes to the fragment's checkedListener, dropping repeated
 * events for the same id.
 */
package com.weltetia.common.babel.view.activity;

import android.widget.RadioGroup;

class NavigationCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final BabelNavigationFragment fragment;
    /**
     * Starts at -1, so the first check of any tab id is always forwarded.
     */
    int lastCheckedId = -1;

    NavigationCheckedChangeListener(BabelNavigationFragment parent){
        fragment = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId != lastCheckedId) {
            lastCheckedId = checkedId;
            // lastCheckedId is updated even when no listener is set, so a listener added later
            // does not see that id again.
            if (fragment.checkedListener != null) {
                fragment.checkedListener.onCheckedChanged(group, checkedId);
            }
        }
    }
}
