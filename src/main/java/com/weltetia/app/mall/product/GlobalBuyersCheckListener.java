/*
 * Reports a global-buyers analytics event on each tap and sets the all-world checkbox's selected
 * icon to the tapped checkbox's checked state.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GlobalBuyersCheckListener implements View.OnClickListener {
    final SearchFilterFragment fragment;

    GlobalBuyersCheckListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires this listener to be set only on a JDDrawableCheckBox.
        boolean flag = ((JDDrawableCheckBox) view).isChecked();
        JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_Globalbuyers", "", "onClick", fragment.productActivity, "", "", "");
        // The event carries no checked value; only the icon reflects it.
        fragment.allWorldCheck.setSelectedIconVisible(flag);
    }
}
