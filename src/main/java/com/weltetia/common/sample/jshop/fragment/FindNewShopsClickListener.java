/*
 * Handles the find-new-shops click in a JShopDynamicFragment. After logging the click, it acts on
 * the host activity. If the host is a JshopDynaFragmentActivity on tab index 1, it starts
 * JShopGoodShopActivity. On any other tab, it selects that host's hot tab. A host of any other
 * type is finished.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FindNewShopsClickListener implements View.OnClickListener {
    final JShopDynamicFragment fragment;

    FindNewShopsClickListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The page param joins source and mFrom with an underscore; for example, source "a" and
        // mFrom "b" give "a_b".
        JDMtaUtils.sendCommonData(this.fragment.mActivity, "ShopDynamicState_ToFindNewShops", "", "", this.fragment.mActivity, this.fragment.source + "_" + this.fragment.mFrom, "", "", "ShopDynamicState_Main", "");
        if (this.fragment.mActivity instanceof JshopDynaFragmentActivity) {
            if (((JshopDynaFragmentActivity) this.fragment.mActivity).getTabIndex() == 1) {
                Intent intent = new Intent(this.fragment.mActivity, JShopGoodShopActivity.class);
                this.fragment.mActivity.startActivity(intent);
                return;
            }
            ((JshopDynaFragmentActivity) this.fragment.mActivity).selectHotTab();
            return;
        }
        this.fragment.mActivity.finish();
    }
}
