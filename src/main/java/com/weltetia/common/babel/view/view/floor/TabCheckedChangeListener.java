/*
 * Forwards each checked change of the tab bar's RadioGroup to the tab bar's onTabSelected, passing
 * both the group and the newly checked id.
 */
package com.weltetia.common.babel.view.view.floor;

import android.widget.RadioGroup;

/**
 * tab条的选中：选中的tab序号交给tab条
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final BabelHorizontalNormalTab tab;

    TabCheckedChangeListener(BabelHorizontalNormalTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tab.onTabSelected(group, checkedId);
    }
}
