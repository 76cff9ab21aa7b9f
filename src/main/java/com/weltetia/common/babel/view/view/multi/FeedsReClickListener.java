/*
 * Calls the strip's scrollToTop on every click it receives. It does not itself test whether the
 * tab was already selected.
 */
package com.weltetia.common.babel.view.view.multi;

import android.view.View;

/**
 * 再次点击已选中的feeds tab：页面滚回该tab条所在的楼层
 */
class FeedsReClickListener implements View.OnClickListener {
    final BabelHorizontalFeedsTab tab;

    FeedsReClickListener(BabelHorizontalFeedsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.scrollToTop();
    }
}
