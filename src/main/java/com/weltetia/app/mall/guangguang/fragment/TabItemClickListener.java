package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** A tab of the row shows its label's page (the tab's id is the label's position). */
final class TabItemClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;

    TabItemClickListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(v.getId());
        fragment.mViewPager.setCurrentItem(v.getId());
    }
}
