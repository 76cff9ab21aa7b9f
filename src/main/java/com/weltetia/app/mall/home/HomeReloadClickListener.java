/*
 * Click handler that makes the home fragment reload its data, whatever view it is attached to.
 */
package com.weltetia.app.mall.home;

import android.view.View;

class HomeReloadClickListener implements android.view.View.OnClickListener {

    final JDHomeFragment fragment;

    HomeReloadClickListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadData();
    }
}
