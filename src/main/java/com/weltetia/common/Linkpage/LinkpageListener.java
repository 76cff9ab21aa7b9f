/*
 * Receives the page index of a tapped image or button.
 */
package com.weltetia.common.Linkpage;

/**
 * 引导页图片和按钮的点击回调
 */
public interface LinkpageListener {
    public void onPicClick(int position);
    public void onBtnClick(int position);
}
