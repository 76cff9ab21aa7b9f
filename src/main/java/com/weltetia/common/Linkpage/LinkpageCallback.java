package com.weltetia.common.Linkpage;

/**
 * 引导页的结果回调
 */
public interface LinkpageCallback {
    /**
     * 在最后一页继续左滑，离开引导页
     */
    void onFinish();

    /**
     * 点击了某页的图片（currentItem 为页序号）
     */
    void onNoButtonClick(int currentItem);

    /**
     * 点击了最后一页的“立即体验”按钮
     */
    void onGoRightNowClick(int currentItem);
}
