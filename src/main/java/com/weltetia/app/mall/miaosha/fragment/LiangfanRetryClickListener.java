/*
 * On a retry click, reloads the selected category with both flags true, the same call
 * LiangfanReloadRunnable makes.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class LiangfanRetryClickListener implements View.OnClickListener {
    final MiaoShaNewLiangfanFragment fragment;

    LiangfanRetryClickListener(MiaoShaNewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCategory(fragment.mCategoryId, true, true);
    }
}
