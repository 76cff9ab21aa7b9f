/*
 * On click, records a refresh event, clears the brand fragment's refreshing flag and then reloads
 * category 0 through refreshCategory.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class RefreshClickListener implements View.OnClickListener {
    final MiaoShaNewBrandInnerFragment fragment;

    RefreshClickListener(MiaoShaNewBrandInnerFragment miaoShaNewBrandInnerFragment) {
        fragment = miaoShaNewBrandInnerFragment;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "BrandSpecial_RefreshButton", "", "BrandSpecial_Main");
        fragment.refreshing = false;
        fragment.refreshCategory(0);
    }
}
