package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.common.utils.view.ComplexRadioGroup;

/**
 * Bottom navigation of BabelNavigationFragment: hands a tab change on to the fragment's listener.
 * The tab checked when the tabs were built counts as the last one, so only real changes go on.
 */
final class TabCheckedListener implements ComplexRadioGroup.OnCheckedChangeListener {
    final BabelNavigationFragment fragment;
    int lastCheckedId;

    TabCheckedListener(BabelNavigationFragment fragment, int firstPosition) {
        this.fragment = fragment;
        this.lastCheckedId = firstPosition;
    }

    @Override
    public void onCheckedChanged(ComplexRadioGroup group, int checkedId) {
        if (checkedId != lastCheckedId) {
            lastCheckedId = checkedId;
            if (fragment.checkedChangeListener != null) {
                fragment.checkedChangeListener.onCheckedChanged(group, checkedId);
            }
        }
    }
}
