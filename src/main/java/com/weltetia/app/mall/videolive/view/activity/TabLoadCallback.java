/*
 * Observable action that turns a loaded list of live tabs into one FaxianLiveFragment per tab and
 * then rebinds the activity's pager and tab strip. It writes activity.tabs and activity.fragments,
 * which TabPagerAdapter and TabPageListener read by the same index, so the two lists must stay the
 * same length. A null or empty list, or a finishing activity, leaves the screen unchanged.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveTabEntity;
import com.weltetia.app.mall.videolive.view.fragment.FaxianLiveFragment;
import com.weltetia.common.listui.Observable;

import java.util.List;

class TabLoadCallback implements Observable.Action {
    final FaxianLiveListActivity activity;

    TabLoadCallback(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    public void call(Object data1) {
        onTabsLoaded((List<FaxianLiveTabEntity>) data1);
    }

    public void onTabsLoaded(List<FaxianLiveTabEntity> data) {
        if (data != null && data.size() > 0 && !activity.isFinishing()) {
            activity.baseUI.removeError();
            // Tabs are replaced before the fragments are rebuilt, so titles and pages share
            // indexes.
            activity.tabs = data;
            int size = data.size();
            // 清理之前导航栏的数据信息
            activity.fragments.clear();
            for (int i = 0; i < size; i++) {
                // Each fragment gets its tab's id and order plus the activity's innerAnchor; three
                // tabs, for example, give three fragments at positions 0, 1 and 2.
                Bundle bundle = new Bundle();
                bundle.putString("tabId", data.get(i).id);
                bundle.putString("tabOrder", data.get(i).order);
                bundle.putString("innerAnchor", activity.innerAnchor);
                FaxianLiveFragment fragment = new FaxianLiveFragment();
                fragment.setArguments(bundle);
                activity.fragments.add(fragment);
            }
            activity.tabLayout.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
            // finishUpdate runs before notifyDataSetChanged, then the strip is reattached to the
            // pager and the first tab is selected.
            activity.pagerAdapter.finishUpdate(activity.mViewPager);
            // notify data changed，更新tab标题栏
            activity.pagerAdapter.notifyDataSetChanged();
            activity.tabLayout.setViewPager(activity.mViewPager);
            activity.mViewPager.setCurrentItem(0);
        }
    }
}
