/*
 * Toggles the delivery filter on the first tab of the filter bar. It reads the presenter's current
 * request params, tells filterListener whether the filter is now on or off, and restyles the first
 * tab to match. Whether this click selects or deselects comes from presenter.isJdDelivery, which
 * this class reads but never writes.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.json.JSONObject;

/**
 * 配送筛选点击监听
 *
 */
final class JdDeliveryFilterClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    /**
     * Folded into the tracking label, so type 1 gives "1_1_京东配送"; only type 1 also sends the
     * separate delivery-filter event when the filter is being selected.
     */
    final int type;
    final String tabName;


    JdDeliveryFilterClickListener(ProductListFilterTabs tabs, int type, String tabName) {
        this.tabs = tabs;
        this.type = type;
        this.tabName = tabName;
    }

    @Override
    public final void onClick(View v) {
        JSONObject params = tabs.presenter.getParams();
        // 已选中时取消，否则选中
        if (tabs.presenter.isJdDelivery) {
            tabs.filterListener.onClickJdDilivery(params, false);
            tabs.firstSpecialChecked.setVisibility(View.GONE);
            tabs.firstDistributeText.setTextColor(Color.parseColor("#232326"));
            // View.setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= 16) {
                tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            } else {
                //noinspection deprecation
                tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            }
        } else {
            if (type==1) {
                tabs.presenter.reportClick("Searchlist_Filter_JDDelivery", "", tabName, ProductListActivity.class);
            }
            tabs.filterListener.onClickJdDilivery(params, true);
            tabs.firstSpecialChecked.setVisibility(View.VISIBLE);
            // 文字变红
            tabs.firstDistributeText.setTextColor(Color.parseColor("#f23030"));
            if (Build.VERSION.SDK_INT >= 16) {// 更新背景
                tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            } else {
                //noinspection deprecation
                tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            }
        }
        // Runs on both branches, just before the common click report that is sent for selecting
        // and deselecting alike.
        ProductListShopAtyView.initOnlyReportOnce();
        tabs.presenter.reportClick("Searchlist_FilterOutButton", type + "_1_京东配送", tabName, ProductListActivity.class);
    }
}
