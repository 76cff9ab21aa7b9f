/*
 * Handles the confirm and reset buttons at the bottom of the filter panel. Confirm sends an
 * analytics event labelled with the current address ids, calls access$8500 with true, then applies
 * the filters through the search path when type is 1 or the category path otherwise. Reset sends
 * its own event; for type 1 it either rebuilds the filters, re-requests the category filter with
 * the first category selected, or clears the filter maps and rebuilds, and for any other type it
 * calls access$7100.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BottomBarClickListener implements View.OnClickListener {
    final SearchFilterFragment fragment;

    BottomBarClickListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.filter_bottom_confirm) {
            AddressGlobal addressglobal = AddressUtil.getAddressGlobal();
            String s = "";
            // The label joins the province, city and town ids with underscores, so 1, 72 and 2799
            // give "1_72_2799"; with no global address it uses the fragment's addressId, and stays
            // empty when that is empty too.
            if (addressglobal != null)
                s = (new StringBuilder()).append(addressglobal.getIdProvince()).append("_").append(addressglobal.getIdCity()).append("_").append(addressglobal.getIdTown()).toString();
            else if (!TextUtils.isEmpty(fragment.addressId))
                s = fragment.addressId;
            JDMtaUtils.sendCommonData(fragment.productActivity.getBaseContext(), "Searchfilter_Confirm", s, "onClick", fragment.productActivity, fragment.placeholder, "", "");
            SearchFilterFragment.access$8500(fragment, true);
            if (Log.D)
                Log.d("SearchFilterFragment", (new StringBuilder()).append("isReportPriceMai ").append(fragment.filterSelectedFlag).toString());
            // filterSelectedFlag is read only after access$8500 has run, and the price-set event
            // is sent only when it is true.
            if (fragment.filterSelectedFlag)
                JDMtaUtils.sendCommonData(fragment.productActivity.getBaseContext(), "Searchfilter_PriceSet", "", "onClick", fragment.productActivity, "", "", "");
            if (fragment.type == 1)
                fragment.applyFiltersForSearch();
            else
                fragment.applyFiltersForCategory();
        } else
        if (view.getId() == R.id.filter_bottom_reset) {
            JDMtaUtils.sendCommonData(fragment.productActivity.getBaseContext(), "Searchfilter_Reset", "", "onClick", fragment.productActivity, fragment.placeholder, "", "");
            if (fragment.type == 1) {
                // The category's selected order is captured into a local before access$7900 runs;
                // it stays 0 when there is no category filter, which leads to the
                // clear-and-rebuild branch.
                int i = 0;
                if (fragment.categoryFilter != null) {
                    i = fragment.categoryFilter.getSelectedOrder();
                }
                SearchFilterFragment.access$7900(fragment, true);
                fragment.needReload = true;
                // Coupon-batch and activity lists always rebuild at once, first taking the cid
                // argument when no category id is selected.
                if (fragment.hasCouponBatch || fragment.hasActivityId) {
                    if (TextUtils.isEmpty(fragment.selectedCategoryId))
                        fragment.selectedCategoryId = fragment.getArguments().getString("cid");
                    fragment.prepareFilters();
                } else
                if (i != 0) {
                    if (fragment.categoryFilter != null) {
                        fragment.categoryFilter.setSelectedOrder(0);
                        fragment.categoryFilter.setSelectedItem(String.valueOf(ArrayAccessUtil.getArrayItem(fragment.categoryFilter.getKeyList(), 0, "")));
                    }
                    if (TextUtils.isEmpty(fragment.selectedCategoryId))
                        fragment.fieldName = "";
                    fragment.requestCatelogyFilter(fragment.selectedCategoryId, fragment.fieldName);
                } else {
                    // Here the first category was already selected, so only the filter maps are
                    // cleared before the rebuild.
                    fragment.clearFilterMaps();
                    fragment.prepareFilters();
                }
            } else {
                SearchFilterFragment.access$7100(fragment);
            }
        }
    }
}
