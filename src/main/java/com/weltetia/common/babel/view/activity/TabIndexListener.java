package com.weltetia.common.babel.view.activity;

/**
 * 子页面（活动页 tab 内的 fragment）的 tab 切换，通知其父 fragment
 */
public interface TabIndexListener {

    void onChildTabChanged(int position);
}
