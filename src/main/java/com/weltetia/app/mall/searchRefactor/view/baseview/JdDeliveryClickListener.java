/*
 * Toggles the delivery option on the second tab and records the click. The presenter's
 * isJdDelivery flag picks the direction: the filter listener is told the opposite state together
 * with the presenter's current params, and the check mark, text colour and background are set to
 * match. The flag itself is not written here. The held type decides whether an extra statistic is
 * sent when switching on, and it also prefixes the button statistic sent in either direction.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.json.JSONObject;

final class JdDeliveryClickListener implements View.OnClickListener {
    final int type;
    final String reportTag;
    final ProductListFilterTabs filterTabs;

    JdDeliveryClickListener(ProductListFilterTabs tabs, int i, String s)
    {
        this.filterTabs = tabs;
        this.type = i;
        this.reportTag = s;
    }
    @Override
    public void onClick(View v) {
        JSONObject params = filterTabs.presenter.getParams();
        // When the flag is already set, the click switches off: the check mark is hidden, the text
        // turns dark and the unchecked background is used.
        if (filterTabs.presenter.isJdDelivery) {
            filterTabs.filterListener.onClickJdDilivery(params, false);
            filterTabs.secondSpecialChecked.setVisibility(View.GONE);
            filterTabs.secondDistributeText.setTextColor(Color.parseColor("#232326"));
            if (Build.VERSION.SDK_INT >= 16) {
                filterTabs.secondTab.setBackground(filterTabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            } else {
                filterTabs.secondTab.setBackgroundDrawable(filterTabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            }
        } else {
            // Only type 1 sends this extra statistic, and only when switching on.
            if (type == 1) {
                filterTabs.presenter.sendSearchStatistics("Searchlist_Filter_JDDelivery", "", reportTag, ProductListActivity.class);
            }
            filterTabs.filterListener.onClickJdDilivery(params, true);
            filterTabs.secondSpecialChecked.setVisibility(View.VISIBLE);
            filterTabs.secondDistributeText.setTextColor(Color.parseColor("#f23030"));
            if (Build.VERSION.SDK_INT >= 16) {
                filterTabs.secondTab.setBackground(filterTabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            } else {
                filterTabs.secondTab.setBackgroundDrawable(filterTabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            }
        }
        // The value starts with the type, so type 2 gives "2_2_" followed by the fixed label.
        filterTabs.presenter.sendSearchStatistics("Searchlist_FilterOutButton", type + "_2_\u4eac\u4e1c\u914d\u9001", reportTag, ProductListActivity.class);
        ProductListShopAtyView.initOnlyReportOnce();
    }
}
