/*
 * Reloads the currently selected category with both flags true, the same call the retry button
 * makes.
 */
package com.weltetia.app.mall.miaosha.fragment;

class LiangfanReloadRunnable implements Runnable {
    final MiaoShaNewLiangfanFragment fragment;

    LiangfanReloadRunnable(MiaoShaNewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCategory(fragment.mCategoryId, true, true);
    }
}
