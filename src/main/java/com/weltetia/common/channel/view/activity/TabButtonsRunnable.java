/*
 * Fills a TabFragment's radio group with one ChannelTabButton per tabList entry, then checks the
 * tab at the stored position. All buttons share one layout params object with weight 1, so they
 * split the group's space equally.
 */
package com.weltetia.common.channel.view.activity;

import android.widget.RadioGroup;

import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.view.ChannelTabButton;

final class TabButtonsRunnable implements Runnable {
    final TabFragment fragment;
    final int position;

    TabButtonsRunnable(TabFragment tabFragment, int i) {
        this.fragment = tabFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        int len = this.fragment.tabList.size();
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < len; i++) {
            ChannelTabButton tabButton = new ChannelTabButton(fragment.thisActivity, (PicEntity) this.fragment.tabList.get(i));
            tabButton.setLayoutParams(params);
            // Each button's id is its index in tabList, so a checked id of 2 leads straight back
            // to tabList.get(2).
            tabButton.setId(i);
            tabButton.setOnClickListener(this.fragment.mClickListener);
            this.fragment.radioGroup.addView(tabButton);
        }
        // Checked only after all buttons are added, so the target button already exists in the
        // group.
        this.fragment.checkTab(this.position);
    }
}
