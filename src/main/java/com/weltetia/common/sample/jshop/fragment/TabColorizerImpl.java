/*
 * Colours JShopProFragment's SmartTabLayout. The indicator is white at every position, and the
 * divider colour is 0, which as an ARGB int is fully transparent.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class TabColorizerImpl implements SmartTabLayout.TabColorizer {
    final JShopProFragment fragment;

    TabColorizerImpl(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getIndicatorColor(int position) {
        return this.fragment.getResources().getColor(R.color.white);
    }

    @Override
    public final int getDividerColor(int position) {
        return 0;
    }
}
