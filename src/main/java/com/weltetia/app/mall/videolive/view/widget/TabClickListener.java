/*
 * Handles a tab click by notifying the layout's tabClickListener, if any, and then moving its
 * pager to that tab, smoothly or not according to isViewPagerSmoothScroll.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final private CustomizedTabLayout tabLayout;
    final private int position;

    TabClickListener(CustomizedTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (tabLayout.tabClickListener != null) {
            tabLayout.tabClickListener.onClick(v, position);
        }

        tabLayout.pager.setCurrentItem(position, tabLayout.isViewPagerSmoothScroll);
    }
}
