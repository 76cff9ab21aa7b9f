/*
 * A vertical linear layout that allows vertical scrolling only while the fragment's home config
 * manager exists and reports itself available.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 个人中心列表的纵向布局；没有配置项时列表不滚动
 */
class PersonalLayoutManager extends LinearLayoutManager {

    final JDPersonalFragment fragment;

    PersonalLayoutManager(JDPersonalFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // This is checked each time scrolling is queried, so the list starts scrolling as soon as
        // the manager becomes available. With no manager, it never scrolls.
        return fragment.homeConfigManager != null && fragment.homeConfigManager.isAvailable();
    }
}
