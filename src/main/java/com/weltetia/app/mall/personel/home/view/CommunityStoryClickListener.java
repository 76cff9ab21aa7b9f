/*
 * Click listener shared by a story's title, text and picture. It opens the layout's current story
 * URL through HomeJumpHelper.
 */
package com.weltetia.app.mall.personel.home.view;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.BaseActivity;

/**
 * 圈子动态的一条故事：点击标题、正文或图片都打开故事链接
 */
final class CommunityStoryClickListener implements View.OnClickListener {

    final CommunityItemLayout layout;

    CommunityStoryClickListener(CommunityItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Reads storyItem at click time; does nothing with no story bound or a context that is not
        // a BaseActivity.
        if (layout.storyItem != null && layout.context instanceof BaseActivity) {
            HomeJumpHelper.openWebUrl((BaseActivity) layout.context, layout.storyItem.storyUrl);
        }
    }
}
