/*
 * Title bar back button handler that passes each click to the brand activity's onTitleBack.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class BrandTitleBackListener implements View.OnClickListener {
        final MiaoShaBrandInnerActivity activity;

        BrandTitleBackListener(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onTitleBack();
        }
    }
