/*
 * Click listener that holds a JShopFavoFilterFragment; its onClick reads the fragment's
 * baseActivity into a local variable.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.BaseActivity;

final class FilterActivityClickListener implements View.OnClickListener {
    final JShopFavoFilterFragment fragment;

    FilterActivityClickListener(JShopFavoFilterFragment jShopFavoFilterFragment) {
        this.fragment = jShopFavoFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity activity = this.fragment.baseActivity;
    }
}
