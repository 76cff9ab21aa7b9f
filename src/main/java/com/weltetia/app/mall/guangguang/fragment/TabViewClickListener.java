package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** A label of the open folder closes the folder and shows that label's page. */
final class TabViewClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;
    final View view;

    TabViewClickListener(GuangguangTabFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.dismissPopup();
        }
        fragment.selectTab(view.getId());
        fragment.mViewPager.setCurrentItem(view.getId());
    }
}
