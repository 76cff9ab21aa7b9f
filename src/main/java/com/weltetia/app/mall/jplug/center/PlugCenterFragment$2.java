/*
 * Click handler that finishes the hosting activity, closing the plug center screen.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;

class PlugCenterFragment$2 implements View.OnClickListener {
    final PlugCenterFragment outer;

    PlugCenterFragment$2(PlugCenterFragment plugcenterfragment) {
        outer = plugcenterfragment;
    }

    public void onClick(View view) {
        outer.mActivity.finish();
    }
}
