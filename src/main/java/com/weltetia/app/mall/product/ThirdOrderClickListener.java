/*
 * Forwards a tap on the third order option to access$7800 with the tapped radio button, the filter
 * and index 2.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.ui.JDDrawableRadioButton;

final class ThirdOrderClickListener implements View.OnClickListener {
    final SearchFilter filter;
    final SearchFilterFragment fragment;

    ThirdOrderClickListener(SearchFilterFragment fragment, SearchFilter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        // The view must be a JDDrawableRadioButton, or the cast fails.
        SearchFilterFragment.access$7800(fragment, (JDDrawableRadioButton) view, filter, 2);
    }
}
