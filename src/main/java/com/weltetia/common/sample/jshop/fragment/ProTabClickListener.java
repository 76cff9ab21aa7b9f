package com.weltetia.common.sample.jshop.fragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * A tap on a category tab marks the next page selection as tapped (type 0), which
 * CategoryPageChangeListener reports and then resets.
 */
final class ProTabClickListener implements SmartTabLayout.OnTabClickListener {
    final JShopProFragment fragment;

    ProTabClickListener(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabClicked(int position) {
        this.fragment.type = 0;
    }
}
