/*
 * Passes a second tap on the selected tab to the tab bar's scrollToTop. It keeps no state of its
 * own.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * 再次点击已选中的tab：页面滚回该tab条所在的楼层
 */
class NormalTabReClickListener implements View.OnClickListener {
    final BabelHorizontalNormalTab tab;

    NormalTabReClickListener(BabelHorizontalNormalTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.scrollToTop();
    }
}
