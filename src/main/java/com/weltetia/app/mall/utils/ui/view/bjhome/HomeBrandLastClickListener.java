/*
 * Click listener for the brand floor's last page. Whatever view is tapped, it calls the floor's
 * gotoNextActivity and uses no per-item data.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

/**
 * 品牌楼层最后一页的“查看更多”：打开楼层的链接
 */
class HomeBrandLastClickListener implements View.OnClickListener {
    final HomeBrandView brandView;

    HomeBrandLastClickListener(HomeBrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public void onClick(View v) {
        brandView.gotoNextActivity();
    }
}
