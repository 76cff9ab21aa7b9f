/*
 * Connects the bottom ComplexRadioGroup to the activity by using the checked id to look up a
 * navigation entity and a jump entity in the activity's navigation fragment.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.common.utils.view.ComplexRadioGroup;
import com.weltetia.common.babel.model.entity.NavigationEntity;

/**
 * 底部导航切换：切换页面并上报点击
 */
class BottomNavListener implements ComplexRadioGroup.OnCheckedChangeListener {
    final BabelActivity activity;

    BottomNavListener(BabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ComplexRadioGroup group, int checkedId) {
        NavigationEntity entity = activity.navigationFragment.getNavigation(checkedId);
        // Only a found entity switches the page. The click is still reported when the id has no
        // entity.
        if (entity != null) {
            activity.onTabChanged(checkedId, entity);
        }
        activity.sendBottomNavStat(activity.navigationFragment.getJumpEntity(checkedId));
    }
}
