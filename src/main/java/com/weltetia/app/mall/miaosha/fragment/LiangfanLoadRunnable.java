package com.weltetia.app.mall.miaosha.fragment;

class LiangfanLoadRunnable implements Runnable {
    final MiaoShaLiangfanFragment fragment;


    LiangfanLoadRunnable(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads the group using the fragment's current groupId and groupType.
     */
    public void run() {
        this.fragment.loader.loadData(this.fragment.groupId, this.fragment.groupType);
    }
}
