/*
 * Runnable that has the fragment's floorModel request data again, using the fragment's functionId
 * and brandId as they stand when it runs.
 */
package com.weltetia.app.mall.miaosha;

final class LiangfanRefreshTask implements Runnable {

    final MiaoShaLiangfanFragment fragment;

    LiangfanRefreshTask(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.floorModel.requestData(fragment.functionId, fragment.brandId);
    }
}
