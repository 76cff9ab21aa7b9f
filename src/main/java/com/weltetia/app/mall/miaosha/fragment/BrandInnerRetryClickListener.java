/*
 * On a retry click, clears the fragment's refreshing flag before calling refreshCategory(0), the
 * same reload that ReloadRunnable performs.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class BrandInnerRetryClickListener implements View.OnClickListener {
    final MiaoShaNewBrandInnerFragment fragment;

    BrandInnerRetryClickListener(MiaoShaNewBrandInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshing = false;
        fragment.refreshCategory(0);
    }
}
