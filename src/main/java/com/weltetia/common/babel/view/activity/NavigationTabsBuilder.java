/*
 * Runnable that fills the fragment's tabGroup with one ChannelTabButton per entry in tabList, then
 * checks the tab at the given position.
 */
package com.weltetia.common.babel.view.activity;

import android.widget.RadioGroup;

import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.channel.view.view.ChannelTabButton;

class NavigationTabsBuilder implements Runnable {
    final BabelNavigationFragment fragment;
    final int position;

    NavigationTabsBuilder(BabelNavigationFragment parent, int selectedPosition) {
        fragment = parent;
        position = selectedPosition;
    }

    @Override
    public void run() {
        int size = fragment.tabList.size();
        // A single params object with weight 1.0 is shared by every button, so each button takes
        // an equal share of the group.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        for (int i = 0; i < size; i ++) {
            // Each tabList entry is cast to NavigationEntity and supplies a default image and a
            // selected image.
            ChannelTabButton button = new ChannelTabButton(fragment.thisActivity, ((NavigationEntity) fragment.tabList.get(i)).tabDefaultImage, ((NavigationEntity) fragment.tabList.get(i)).tabSelectedImage);
            button.setLayoutParams(params);
            // Button ids equal the list indexes, from 0 to size minus 1, and these are the ids
            // that NavigationCheckedChangeListener receives.
            button.setId(i);
            fragment.tabGroup.addView(button);
        }
        // Called only after every button is in the group.
        fragment.checkTab(position);
    }
}
