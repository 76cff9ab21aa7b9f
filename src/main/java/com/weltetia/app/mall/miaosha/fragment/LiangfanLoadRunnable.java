package com.weltetia.app.mall.miaosha.fragment;

class LiangfanLoadRunnable implements Runnable {
    final MiaoShaLiangfanFragment fragment;


    LiangfanLoadRunnable(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests the floors of the fragment's functionId for its brandId.
     */
    public void run() {
        this.fragment.liangfanInteractor.requestBrandDay(this.fragment.functionId, this.fragment.brandId);
    }
}
