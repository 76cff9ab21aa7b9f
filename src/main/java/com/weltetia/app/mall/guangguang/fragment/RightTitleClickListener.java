package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** The title's right button opens the label folder, as the row's more button does. */
final class RightTitleClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;

    RightTitleClickListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ll_more_columns.performClick();
    }
}
