/*
 * Listener told which product tab was tapped, with its page index and child index.
 */
package com.weltetia.common.babel.callback;

import com.weltetia.common.babel.model.entity.ProductTabEntity;

/**
 * 功能描述：tab点击事件监听接口。
 */
public interface TabClickListener {

    void onTabClick(ProductTabEntity tab, int pageIndex, int childIndex);

}
