/*
 * Reports a sales analytics event on each tap and sets the promotion checkbox's selected icon to
 * the tapped checkbox's checked state.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SalesCheckListener implements View.OnClickListener {
    final SearchFilterFragment fragment;

    SalesCheckListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires this listener to be set only on a JDDrawableCheckBox.
        boolean flag = ((JDDrawableCheckBox) view).isChecked();
        JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_Sales", "", "onClick", fragment.productActivity, "", "", "");
        fragment.promotionCheck.setSelectedIconVisible(flag);
    }
}
