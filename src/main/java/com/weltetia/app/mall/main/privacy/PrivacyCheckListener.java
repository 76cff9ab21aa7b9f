/*
 * Ties the start-use button to the checkbox: each change of the checkbox enables the button when
 * it is checked and disables it when it is not.
 */
package com.weltetia.app.mall.main.privacy;

import android.widget.CompoundButton;

/**
 * 勾选同意后才可开始使用
 */
final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PrivacyFragment3 fragment;

    PrivacyCheckListener(PrivacyFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's starting state is not set here; until the first change it keeps the state
        // its layout gives it.
        fragment.startUseButton.setEnabled(isChecked);
    }
}
