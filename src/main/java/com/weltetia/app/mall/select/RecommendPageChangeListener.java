/*
 * Keeps the category radio buttons in step with the ViewPager: when a page is selected, the
 * matching button is checked and passed to RecommendActivity.scrollTabToCenter.
 */
package com.weltetia.app.mall.select;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendActivity recommendActivity;

    RecommendPageChangeListener(RecommendActivity recommendActivity) {
        this.recommendActivity = recommendActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Pages beyond either the radio id array or tabCount are ignored, so the lookup below
        // stays in range.
        if (position <= recommendActivity.tabRadioIds.length - 1 && position <= recommendActivity.tabCount - 1) {
            RadioButton radioButton = (RadioButton) recommendActivity.categoryRadioGroup.findViewById(recommendActivity.tabRadioIds[position]);
            if (!radioButton.isChecked()) {
                radioButton.setChecked(true);
            }
            RecommendActivity.scrollTabToCenter(recommendActivity, radioButton);
        }
    }
}
