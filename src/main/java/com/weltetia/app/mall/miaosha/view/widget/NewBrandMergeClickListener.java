/*
 * On click, calls gotoMiaoShaHome with "miaosha_inner" on the list. It then sends common data
 * under the id BrandSpecial_MergeEntrance and the page BrandSpecial_Main.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class NewBrandMergeClickListener implements View.OnClickListener {

    final MiaoShaNewBrandPullRefreshListView listView;

    NewBrandMergeClickListener(MiaoShaNewBrandPullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.gotoMiaoShaHome("miaosha_inner");
        JDMtaUtils.sendCommonData(listView.baseActivity, "BrandSpecial_MergeEntrance", 
                "",
                "", listView.baseActivity,
                "", "", "", "BrandSpecial_Main", "");

    }
}
