/*
 * Builds one tab button per entry in the tab fragment's list, adds each to the radio group, then
 * selects the tab at the given index.
 */
package com.weltetia.common.channel.view.activity;

import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.view.view.ChannelTabButton;

class TabInitTask implements Runnable {

    final TabFragment fragment;
    final int index;

    TabInitTask(TabFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        int count = fragment.tabList.size();
        // All the buttons share one params object, filling the parent with weight 1 each.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < count; i++) {
            ChannelTabButton button = new ChannelTabButton(fragment.thisActivity, (PicEntity) fragment.tabList.get(i));
            button.setLayoutParams(layoutParams);
            // A button's id is its list position, so the third entry gets id 2. That is the id
            // that check-change callbacks receive.
            button.setId(i);
            button.setOnClickListener(fragment.mClickListener);
            fragment.tabGroup.addView(button);
        }
        fragment.selectTab(index);
    }
}
