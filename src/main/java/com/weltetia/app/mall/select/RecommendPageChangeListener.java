package com.weltetia.app.mall.select;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendActivity recommendActivity;

    RecommendPageChangeListener(RecommendActivity recommendActivity) {
        this.recommendActivity = recommendActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Ignores pages past either the radio id table or tabCount, so the index fits both.
        if (i <= recommendActivity.tabRadioIds.length - 1 && i <= recommendActivity.tabCount - 1) {
            RadioButton radioButton = (RadioButton) recommendActivity.categoryRadioGroup.findViewById(recommendActivity.tabRadioIds[i]);
            if (!radioButton.isChecked()) {
                radioButton.setChecked(true);
            }
            // Runs whether or not the button was already checked.
            RecommendActivity.scrollTabToCenter(recommendActivity, radioButton);
        }
    }
}
