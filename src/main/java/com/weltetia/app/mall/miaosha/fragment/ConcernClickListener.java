/*
 * Click handler on the concern fragment that reloads the followed list when CommonUtil's
 * isCanClick check accepts the tap.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class ConcernClickListener implements android.view.View.OnClickListener {
    final MyConcernFragment fragment;

    ConcernClickListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(CommonUtil.getInstance().isCanClick()) {
            this.fragment.requestMyConcernList();
        }

    }
}
