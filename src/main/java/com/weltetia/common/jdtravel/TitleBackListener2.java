package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * Back closes the boarder list; the right button ("新增乘机人") opens the add-boarder screen.
 */
final class TitleBackListener2 implements TravelTitle.TitleClickListener {
    final BoarderListActivity activity;

    TitleBackListener2(BoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        activity.finish();
    }

    @Override
    public final void onRightClicked() {
        activity.openAddBoarder();
    }

    @Override
    public final void onTitleTapped() {
    }
}
