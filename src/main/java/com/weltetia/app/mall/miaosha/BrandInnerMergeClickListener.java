/*
 * On click, calls the activity's forwordVirtual first. It then sends a BrandSpecial_MergeEntrance
 * event through JDMtaUtils, tagged with the activity class and the BrandSpecial_Main page.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandInnerMergeClickListener implements View.OnClickListener {
    final MiaoShaBrandInnerActivity activity;

    BrandInnerMergeClickListener(MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.forwordVirtual();

        JDMtaUtils.sendCommonData(activity.getThisActivity(), "BrandSpecial_MergeEntrance", "", "", MiaoShaBrandInnerActivity.class, "", "", "", "BrandSpecial_Main", "");
    }
}
