/*
 * Acts on a choice from the story options dialog for one StoryItem. Position 0 opens
 * MyStoryFragmentGroup for the item's author, and position 1 opens StoryReportFragment for the
 * story. Each opens in a new activity and is followed by an analytics event.
 */
package com.jd.lib.story.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.fragment.StoryReportFragment;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.util.JMAHelper;

class StoryListAdapter$9 implements DialogInterface.OnClickListener {
    StoryListAdapter$9(StoryListAdapter listAdapter, StoryItem ti) {
        adapter = listAdapter;
        item = ti;
    }

    final StoryListAdapter adapter;
    final StoryItem item;

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // The dialog closes first for every position, including ones with no matching case, which
        // do nothing else.
        dialog.dismiss();
        Intent intent = null;
        IStoryBaseActivity baseActivity = (IStoryBaseActivity) adapter.mContext;
        switch (position) {
            case 0: {
                intent = new Intent();
                intent.putExtra("encryUserId", item.encryUserId);
                // Here the key extra is the integer 1, while the report case puts the story id
                // under the same key.
                intent.putExtra("key", 1);
                FragmentStartTools.startFragmentInNewActivity((Activity) baseActivity, MyStoryFragmentGroup.class,intent);
                JMAHelper.onJMAEvent("JD_SharePage_AuthorLove","");
                break;
            }
            case 1: {
                intent = new Intent();
                intent.putExtra("key", item.storyId);
                FragmentStartTools.startFragmentInNewActivity((Activity) baseActivity, StoryReportFragment.class,intent);
                JMAHelper.onJMAEvent("JD_SharePage_Report","");
                break;
            }
        }
    }
}
