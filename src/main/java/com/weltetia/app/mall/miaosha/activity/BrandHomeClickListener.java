/*
 * Click handler that opens the miaosha home screen with source "miaosha_inner". It then sends a
 * "BrandSpecial_MergeEntrance" click event with the brand activity class and the page name
 * "BrandSpecial_Main". Navigation runs before the analytics call.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class BrandHomeClickListener implements View.OnClickListener {
        final MiaoShaBrandInnerActivity activity;

        BrandHomeClickListener(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.gotoMiaoShaHome("miaosha_inner");
            JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "BrandSpecial_MergeEntrance", "", "", MiaoShaBrandInnerActivity.class, "", "", "", "BrandSpecial_Main", "");
        }
    }
