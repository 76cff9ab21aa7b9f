/*
 * Handles a tap on a story row's more button: it opens the adapter's dialog with two options for
 * the tagged StoryItem, then records an analytics event and a click statistic chosen by mType.
 */
package com.jd.lib.story.adapter;

import android.view.View;

import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.common.utils.ClickStatistics;

class StoryListAdapter$8 implements View.OnClickListener {
    StoryListAdapter$8(StoryListAdapter listAdapter) {
        adapter = listAdapter;
    }

    final StoryListAdapter adapter;
    @Override
    public void onClick(View v) {
        // Unlike the like listener, this item is not null-checked; it goes straight to showDialog.
        final StoryItem item = (StoryItem) v.getTag();
        // Option 0 reads "view stories the author liked" and option 1 "report"; StoryListAdapter$9
        // acts on these same positions.
        String str1 = "查看作者赞过的故事";
        String str2 = "举报";
        adapter.showDialog(new String[]{str1, str2},item);
        JMAHelper.onJMAEvent("JD_StoryList_ShareBtn", "");
        Class fragmentClass = null;
        if (adapter. getCurrentFragment() != null) {
            fragmentClass = adapter. getCurrentFragment().getClass();
        }
        // These statistics carry an empty story id; types 3 and 5 add mStoryEventId, and unlisted
        // types send nothing.
        if (adapter.mType == 3) {
            ClickStatistics.sendClickEvent(adapter.mContext, "Storyid_Function",
                    "", "onClick", adapter. getCurrentFragment(),
                    adapter.mStoryEventId, fragmentClass,"");
        } else if (adapter.mType == 1) {
            ClickStatistics.sendClickEvent(adapter.mContext, "Own_Function",
                    "", "onClick", adapter.getCurrentFragment(),
                    "", fragmentClass,"");
        } else if (adapter.mType == 2) {
            ClickStatistics.sendClickEvent(adapter.mContext, "Own_Function",
                    "", "onClick", adapter.getCurrentFragment(),
                    "", fragmentClass,"");
        } else if (adapter.mType == 0) {
            ClickStatistics.sendClickEvent(adapter.mContext, "Story_Function",
                    "", "onClick", adapter.getCurrentFragment(),
                    "", fragmentClass,"");
        } else if (adapter.mType == 5) {
            ClickStatistics.sendClickEvent(adapter.mContext, "StoryTheme_Function",
                    "", "onClick", adapter.getCurrentFragment(),
                    adapter.mStoryEventId, fragmentClass,"");
        }
    }
}
