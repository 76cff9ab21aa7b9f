/*
 * Turns a bottom-tab radio selection into a fragment switch on the owning activity, then records
 * the click. Each tab's fragment is built once from that tab's jump entry and cached in the
 * activity's fragments map, keyed by the checked radio id.
 */
package com.weltetia.common.babel.view.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 底部导航栏的点击事件监听
 */
final class BabelBottomNavListener implements RadioGroup.OnCheckedChangeListener{

    final BabelActivity activity;

    BabelBottomNavListener(BabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseFragment fragment = null;
        JumpEntity jump = activity.navigationFragment.getTabEntity(checkedId);
        // A cached fragment takes priority, so the jump entry is then used only for the tracked
        // tab id.
        if (activity.fragments.indexOfKey(checkedId) >= 0) {
            fragment = (BaseFragment) activity.fragments.get(checkedId);
        } else if (jump != null) {
            String type = jump.getDes();
            if (!TextUtils.isEmpty(type)) {
                // A des of "babel" builds a module fragment from the activityId parameter, and "m"
                // builds a common fragment from the url parameter. Any other value leaves fragment
                // null: switchFragment gets null and nothing is cached, so the next check of this
                // tab tries to build it again.
                switch (type) {
                    case "babel":
                        fragment = activity.createModuleFragment(BabelNavigationFragment.getJumpParam(jump, "activityId"));
                        break;
                    case "m":
                        fragment = activity.createCommonFragment(BabelNavigationFragment.getJumpParam(jump, "url"));
                        break;
                }
                if (fragment != null) {
                    activity.fragments.put(checkedId, fragment);
                }
            }
        }
        activity.switchFragment(fragment);
        // Tabs without a jump entry are tracked with an empty tab id.
        String tabId = jump != null ? jump.getSrv() : "";
        JDMtaUtils.onClick(activity, "Babel_BottomNevigation", activity.getPresenter().getActivityId(), tabId, activity.getPresenter().getPageId());
    }
}
