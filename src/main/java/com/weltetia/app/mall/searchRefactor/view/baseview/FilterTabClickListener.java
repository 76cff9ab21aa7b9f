/*
 * Applies the shared checked indexes to a search filter on click, restyles the tab that holds the
 * filter, and then passes the filter and indexes to the presenter and closes the popup. A filter
 * whose name equals a fixed literal stores the selection on its brand entries, while any other
 * filter stores it on itself. The show values that choose the tab style are read only after the
 * selection has been stored. The reporting and popup steps at the end run whichever style is
 * applied.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.common.entity.FilterBrand;
import com.weltetia.common.entity.SearchFilter;

final class FilterTabClickListener implements View.OnClickListener {
    final SearchFilter filter;
    final RelativeLayout tabLayout;
    final TextView tabTextView;
    final ProductListFilterTabs filterTabs;

    FilterTabClickListener(ProductListFilterTabs tabs, SearchFilter filter, RelativeLayout layout, TextView view)
    {
        this.filterTabs = tabs;
        this.filter = filter;
        this.tabLayout = layout;
        this.tabTextView = view;
    }
    @Override
    public void onClick(View v) {
        if ("\u54c1\u724c".equals(filter.getFilterName())) {
            // Only a selected brand whose isSortByAlphabet flag is false receives the indexes; a
            // null selected brand is skipped.
            if (filter.getSelectedBrand() != null && !filter.getSelectedBrand().isSortByAlphabet) {
                filter.getSelectedBrand().setSelectedOrders(filterTabs.checkedIndexes);
            }
            // This needs at least two brand entries, so get(1) is never reached on a shorter list.
            // The first entry must also not be alphabetical; it then takes the indexes and becomes
            // the selected brand, and the second entry is reset.
            if (filter.getBrandList() != null && filter.getBrandList().size() >= 2 && !((FilterBrand) filter.getBrandList().get(0)).isSortByAlphabet) {
                ((FilterBrand) filter.getBrandList().get(0)).setSelectedOrders(filterTabs.checkedIndexes);
                filter.setSelectedBrand((FilterBrand) filter.getBrandList().get(0));
                ((FilterBrand) filter.getBrandList().get(1)).reset();
            }
        } else {
            filter.setSelectedOrders(filterTabs.checkedIndexes);
        }
        // An empty value or the marker value gives the unchecked style with the filter name; any
        // other value gives the checked style with the values.
        String itemShowValues = filter.getItemShowValues();
        if ("\u5168\u90e8".equals(itemShowValues) || TextUtils.isEmpty(itemShowValues)) {
            // API level 16 and above use setBackground, and older releases fall back to
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= 16) {
                tabLayout.setBackground(filterTabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            } else {
                tabLayout.setBackgroundDrawable(filterTabs.getResources().getDrawable(R.drawable.android_filter_tab_notchecked_style));
            }
            tabTextView.setTextColor(Color.parseColor("#232326"));
            tabTextView.setText(filter.getFilterName());
            // The tab is matched by reference, and any layout other than the first three gets the
            // fourth arrow. The arrow shows in the unchecked style and is hidden in the checked
            // style.
            if (tabLayout == filterTabs.firstTab) {
                filterTabs.firstTabArrow.setVisibility(View.VISIBLE);
            } else if (tabLayout == filterTabs.secondTab) {
                filterTabs.secondTabArrow.setVisibility(View.VISIBLE);
            } else if (tabLayout == filterTabs.thirdTab) {
                filterTabs.thirdTabArrow.setVisibility(View.VISIBLE);
            } else {
                filterTabs.fourthTabArrow.setVisibility(View.VISIBLE);
            }
        }
        // This condition is the exact negation of the one above, so exactly one of the two styles
        // is applied on each click.
        if (!"\u5168\u90e8".equals(itemShowValues) && !TextUtils.isEmpty(itemShowValues)) {
            // Values longer than four characters keep their first three plus an ellipsis, so
            // "ABCDE" becomes "ABC...", while a four-character value is shown whole.
            if (itemShowValues.length() > 4) {
                itemShowValues = itemShowValues.substring(0, 3) + "...";
            }
            if (Build.VERSION.SDK_INT >= 16) {
                tabLayout.setBackground(filterTabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            } else {
                tabLayout.setBackgroundDrawable(filterTabs.getResources().getDrawable(R.drawable.android_filter_normaltab_checked_style));
            }
            tabTextView.setTextColor(Color.parseColor("#f23030"));
            tabTextView.setText(itemShowValues);
            if (tabLayout == filterTabs.firstTab) {
                filterTabs.firstTabArrow.setVisibility(View.GONE);
            } else if (tabLayout == filterTabs.secondTab) {
                filterTabs.secondTabArrow.setVisibility(View.GONE);
            } else if (tabLayout == filterTabs.thirdTab) {
                filterTabs.thirdTabArrow.setVisibility(View.GONE);
            } else {
                filterTabs.fourthTabArrow.setVisibility(View.GONE);
            }
        }
        // This runs for both styles, so the presenter receives the filter even when no index is
        // checked.
        filterTabs.presenter.onFilterSelected(filter, filterTabs.checkedIndexes);
        ProductListShopAtyView.initOnlyReportOnce();
        SearchViewHelper.dismissPopup(filterTabs.popupWindow);
    }
}
