/*
 * Builds one ChannelTabButton per tabList entry, each holding that entry's default and selected
 * images, adds it to the fragment's radioGroup, and then selects the tab at the given index.
 */
package com.weltetia.common.babel.view.activity;

import android.widget.RadioGroup;

import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.channel.view.view.ChannelTabButton;

final class NavigationTabsTask implements Runnable {
    final BabelNavigationFragment fragment;
    final int index;

    NavigationTabsTask(BabelNavigationFragment babelNavigationFragment, int i) {
        this.fragment = babelNavigationFragment;
        this.index = i;
    }

    @Override
    public final void run() {
        int size = this.fragment.tabList.size();
        // One params object with weight 1 is shared by every button, so the buttons take equal
        // space.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < size; i++) {
            ChannelTabButton channelTabButton = new ChannelTabButton(fragment.thisActivity, ((NavigationEntity) fragment.tabList.get(i)).tabDefaultImage, ((NavigationEntity) fragment.tabList.get(i)).tabSelectedImage);
            channelTabButton.setLayoutParams(layoutParams);
            // The view id equals the list index, so a checked id maps straight back to its tabList
            // entry; the third tab gets id 2.
            channelTabButton.setId(i);
            fragment.radioGroup.addView(channelTabButton);
        }
        BabelNavigationFragment.selectTab(fragment, index);
    }
}
