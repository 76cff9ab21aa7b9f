/*
 * Reacts to a tab button being checked. When the activity flags an interception, it reverts to the
 * current tab. Otherwise it records the new tab id, recolours the tab texts, switches the page and
 * centres the button in the tab strip.
 */
package com.weltetia.app.mall.select;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面切换监听
 */
final class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RecommendActivity activity;

    CategoryCheckListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When intercepted is set, the change is undone by re-checking the button tagged with the
        // current selectedTab. The flag is then cleared, so only this one change is refused.
        if (activity.intercepted) {
            ((RadioButton) activity.rootView.findViewWithTag(String.valueOf(activity.selectedTab))).setChecked(true);
            activity.intercepted = false;
            return;
        }
        int checkedIndex = activity.indexOfTabId(checkedId);

        // An index past the last shown tab is ignored, so the selection and page stay unchanged.
        if (checkedIndex > activity.tabCount - 1) {
            return;
        }
        RadioButton rbTmp = (RadioButton) activity.findViewById(checkedId);
        Object tabId = rbTmp.getTag();
        // Tags hold tab ids as strings set by UpdateTabsTask, so tag "7" gives 7; a button without
        // a tag maps to 0.
        Integer currentTabId = tabId != null ? Integer.parseInt((String) tabId) : 0;
        RecommendActivity.updateTabTextColor(activity, currentTabId);
        activity.selectedTab = currentTabId;
        RecommendActivity.switchToTab(activity, activity.selectedTab, checkedId);
        RecommendActivity.scrollTabToCenter(activity, rbTmp);
        // The first selection (its page was just loaded by switchToTab) ends firstLoad. Later ones
        // just record the tab click.
        if (activity.firstLoad) {
            activity.firstLoad = false;
        } else {
            // 分类标签点击统计
            String eventId = "SelectRecommend_CategoryTab";
            JDMtaUtils.sendCommonData(activity, eventId, rbTmp.getText().toString(), "", RecommendActivity.class.getName(), "", "", "", "XunMi_SelectRecommend", "");

        }
    }
}
