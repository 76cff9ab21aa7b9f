/*
 * Detects a repeat click by comparing the clicked view's id with the group's last clicked id.
 */
package com.weltetia.common.babel.view.view.tab;

import android.view.View;

/**
 * 再次点击已选中的tab时回调mOnReClickListener
 */
class ReClickListener implements View.OnClickListener {
    final BabelRadioGroup group;

    ReClickListener(BabelRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == group.mLastCheckedId && group.mOnReClickListener != null) {
            group.mOnReClickListener.onClick(v);
        }
        // Updated after the comparison on every click, so the first click on any tab never counts
        // as a repeat.
        group.mLastCheckedId = v.getId();
    }
}
