package com.weltetia.common.channel.view.activity;

import android.widget.RadioGroup;

/**
 * Passes radio-group check changes on to the tab fragment's listener, dropping repeats of the id
 * already checked.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final TabFragment fragment;
    int checkedId;

    TabCheckedListener(TabFragment fragment) {
        this.fragment = fragment;
        // Starting at -1 lets the first check with any non-negative id through.
        checkedId = -1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        if (checkedId != id) {
            checkedId = id;
            if (fragment.checkedListener != null) {
                fragment.checkedListener.onCheckedChanged(group, id);
            }
        }
    }
}
