/*
 * Click handler that sends the user to the miaosha home screen through the brand activity, with
 * the fixed source tag "miaosha_inner". It sends no analytics event.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class BrandHomeButtonListener implements View.OnClickListener {
        final MiaoShaBrandInnerActivity activity;

        BrandHomeButtonListener(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.gotoMiaoShaHome("miaosha_inner");
        }
    }
