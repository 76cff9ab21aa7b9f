/*
 * Retry button handler. When the shared click throttle allows the click, it hides the error view
 * and reloads the brand data through loadBrandData3; a click the throttle rejects does nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class BrandRetryClickListener implements View.OnClickListener {
        final MiaoShaBrandInnerActivity activity;

        BrandRetryClickListener(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (CommonUtil.getInstance().isCanClick()) {
                // The error view is hidden before the reload, so a reload that fails again must
                // show it through the error path.
                this.activity.mErrorView.setVisibility(View.GONE);
                this.activity.loadBrandData3();
            }
        }
    }
