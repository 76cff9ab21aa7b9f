/*
 * Holds the channel activity so that carousel taps can launch jumps from it.
 */
package com.weltetia.app.mall.mobileChannel;

/**
 * 焦点图楼层点击时要用的页面
 */
class CarouselHolder {
    JDMobileChannel activity;
}
