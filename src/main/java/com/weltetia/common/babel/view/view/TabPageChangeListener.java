/*
 * On each page selection in the tab pager, resumes or stops the XView of a BabelActivity host,
 * depending on whether the first tab's page is shown. It then posts a module-show BabelEvent with
 * the current babel id on the default EventBus and reports the tab when config and tab data exist.
 * Scroll callbacks are ignored.
 */
package com.weltetia.common.babel.view.view;

import android.support.v4.view.ViewPager;

import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.view.activity.BabelActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final PagerSlidingView slidingView;

    TabPageChangeListener(PagerSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Other host activities skip the XView step but still get the event and the report.
        if (slidingView.activity instanceof BabelActivity) {
            // Only the page at firstTabPosition resumes the XView; every other page stops it.
            if (slidingView.firstTabPosition == position) {
                ((BabelActivity) slidingView.activity).resumeXView();
            } else {
                ((BabelActivity) slidingView.activity).stopXView();
            }
        }
        //通知模块曝光
        EventBus.getDefault().post(
                new BabelEvent("babel_module_show", slidingView.getCurrentBabelId()));
        // The report needs both configEntity and atcTab; without either, the selection is not
        // reported.
        if(slidingView.configEntity != null && slidingView.atcTab != null){
            JDMtaUtils.onClick(slidingView.getContext(), "Babel_TopTab", slidingView.configEntity.p_activityId, slidingView.atcTab.getJumpUrl(position), slidingView.configEntity.p_pageId);
        }
    }
}
