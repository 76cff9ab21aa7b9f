/*
 * Forwards a radio-group selection to the fragment's checkedListener only when the checked id
 * differs from the last one seen, so repeated callbacks for the same button are dropped.
 */
package com.weltetia.common.babel.view.activity;

import android.widget.RadioGroup;

final class NavigationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BabelNavigationFragment fragment;
    int checkedId;

    NavigationCheckListener(BabelNavigationFragment babelNavigationFragment) {
        this.fragment = babelNavigationFragment;
        // -1 means nothing seen yet, since the tab buttons get ids from 0 up.
        this.checkedId = -1;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (this.checkedId != i) {
            this.checkedId = i;
            if (fragment.checkedListener != null) {
                fragment.checkedListener.onCheckedChanged(radioGroup, i);
            }
        }
    }
}
