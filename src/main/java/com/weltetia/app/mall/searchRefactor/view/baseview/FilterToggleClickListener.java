/*
 * Click handler for the first tab that flips the presenter's promotion-activity flag and keeps the
 * UI in step with it. Each click inverts the flag, tells the filter listener the new state, shows
 * or hides the checked marker and swaps the tab background, then reports the click. The flag lives
 * on the presenter, so the result depends on the value it held before the click.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

final class FilterToggleClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final int type;
    final String reportKey;

    FilterToggleClickListener(ProductListFilterTabs tabs, int type, String reportKey) {
        this.tabs = tabs;
        this.type = type;
        this.reportKey = reportKey;
    }

    @Override
    public final void onClick(View view) {
        if (tabs.presenter.promotionActivityChecked){
            tabs.presenter.promotionActivityChecked = false;
            tabs.filterListener.onClickPromotionActivityBtn(false);
            tabs.firstSpecialChecked.setVisibility(View.GONE);
            // setBackground is available only from API level 16, and older devices fall back to
            // setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            } else {
                tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            }
        }else{
            tabs.presenter.promotionActivityChecked = true;
            tabs.filterListener.onClickPromotionActivityBtn(true);
            tabs.firstSpecialChecked.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                tabs.firstTab.setBackground(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            } else {
                tabs.firstTab.setBackgroundDrawable(tabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            }
        }
        // The event label appends a fixed suffix to the type, so type 2 gives "2_1_activity".
        tabs.presenter.reportClick("Searchlist_FilterOutButton", type + "_1_activity",reportKey, ProductListActivity.class);
        ProductListShopAtyView.initOnlyReportOnce();
    }
}
