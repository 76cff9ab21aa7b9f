/*
 * Forwards every check change in the radio group, with the group and the checked id, to the feeds
 * tab strip's onTabSelected, which decides what a selection does.
 */
package com.weltetia.common.babel.view.view.multi;

import android.widget.RadioGroup;

/**
 * feeds tab条的选中：选中的tab序号交给tab条（翻页并上报）
 */
class FeedsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final BabelHorizontalFeedsTab tab;

    FeedsCheckedChangeListener(BabelHorizontalFeedsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tab.onTabSelected(group, checkedId);
    }
}
