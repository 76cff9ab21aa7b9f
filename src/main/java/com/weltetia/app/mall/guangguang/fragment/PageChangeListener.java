/*
 * On each page selection it marks the tab, stores the label's name and id in the shared
 * GuangguangStateManager, and sends a Stroll_Label event.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.guangguang.GuangguangMainActivity;
import com.weltetia.app.mall.guangguang.entity.LabelEntity;
import com.weltetia.app.mall.guangguang.manager.GuangguangStateManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/** A page shown marks its tab, becomes the selected label and is reported. */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GuangguangTabFragment fragment;

    PageChangeListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
        LabelEntity label = fragment.labels.get(position);
        GuangguangStateManager.getInstance().setLabelName(label.name);
        // The id is stored as text, so a label with id 7 becomes "7", which getPageParam returns
        // for the events that follow.
        GuangguangStateManager.getInstance().setLabelId(String.valueOf(label.id));
        // The page parameter is read after setLabelId, so it already holds the new label. For
        // label {7, "Sale"}, the event parameter is "7_Sale" and the page parameter is also
        // "7_Sale".
        JDMtaUtils.sendCommonData(fragment.activity, "Stroll_Label", label.getEventPrefix() + label.getEventSuffix(), "",
                fragment.activity, GuangguangStateManager.getInstance().getPageParam() + "_" + label.name,
                GuangguangMainActivity.class, "");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
