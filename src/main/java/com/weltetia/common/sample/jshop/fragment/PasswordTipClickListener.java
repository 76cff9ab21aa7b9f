package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.JShopGoodShopActivity;

/**
 * Button of the empty hot list: tab type 1 ("去好店看看") opens the good-shop screen; otherwise
 * ("去头条看看") the host closes and the user is back on the headlines.
 */
final class PasswordTipClickListener implements View.OnClickListener {
    final JShopHotFragment fragment;

    PasswordTipClickListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.tabType == 1) {
            fragment.mActivity.startActivity(new Intent(fragment.mActivity, JShopGoodShopActivity.class));
        } else {
            fragment.mActivity.finish();
        }
    }
}
