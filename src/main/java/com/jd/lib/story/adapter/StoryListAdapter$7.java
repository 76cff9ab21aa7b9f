/*
 * Handles a tap on a story row's like control: it reads the StoryItem stored in the view's tag,
 * plays the favorite animation on the heart image inside that view, and passes the like action to
 * the hosting activity's startForCheckLogin. It then records an analytics event and a click
 * statistic whose name depends on the adapter's mType. The adapter's context must be an
 * IStoryBaseActivity, or the cast fails.
 */
package com.jd.lib.story.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.corelib.utils.Log;

class StoryListAdapter$7 implements View.OnClickListener {
    StoryListAdapter$7(StoryListAdapter listAdapter) {
        adapter = listAdapter;
    }

    final StoryListAdapter adapter;
    @Override
    public void onClick(View v) {
        // The row binder must have put the StoryItem in the tag; a null tag makes the whole click
        // do nothing.
        final StoryItem item = (StoryItem) v.getTag();
        if (item != null) {
            final ImageView imvFavorite = (ImageView) v.findViewById(R.id.story_favorite_heart);
            Animation animation = AnimationUtils.loadAnimation(adapter.mContext, R.anim.lib_story_favorite);
            imvFavorite.startAnimation(animation);
            Log.i(StoryListAdapter.TAG, "onClick(View) -> 是否已经喜欢：" + item.isPraise);
            IStoryBaseActivity activity = (IStoryBaseActivity) adapter.mContext;
            // The like work is in the StoryListAdapter$7$1 object, which is given this listener,
            // the item and the activity; the second argument is null.
            activity.startForCheckLogin(new StoryListAdapter$7$1(this, item, activity), null);
            JMAHelper.onJMAEvent("JD_OneStory_LikeBtn", item.storyId + "");
            // Stays null when there is no current fragment, and is passed as null to the statistic
            // calls below.
            Class fragmentClass = null;
            if (adapter.getCurrentFragment() != null) {
                fragmentClass = adapter.getCurrentFragment().getClass();
            }
            // Types 3 and 5 also send mStoryEventId, and 1 and 2 share the Own_Like name; any
            // other mType sends no statistic.
            if (adapter.mType == 3) {
                ClickStatistics.sendClickEvent(adapter.mContext, "Storyid_Slike",
                        item.storyId, "onClick", adapter.getCurrentFragment(),
                        adapter.mStoryEventId, fragmentClass, item.storyId);
            } else if (adapter.mType == 1) {
                ClickStatistics.sendClickEvent(adapter.mContext, "Own_Like",
                        item.storyId, "onClick", adapter.getCurrentFragment(),
                        "", fragmentClass, item.storyId);
            } else if (adapter.mType == 2) {
                ClickStatistics.sendClickEvent(adapter.mContext, "Own_Like",
                        item.storyId, "onClick", adapter.getCurrentFragment(),
                        "", fragmentClass, item.storyId);
            } else if (adapter.mType == 0) {
                ClickStatistics.sendClickEvent(adapter.mContext, "Story_Slike",
                        item.storyId, "onClick", adapter.getCurrentFragment(),
                        "", fragmentClass, item.storyId);
            } else if (adapter.mType == 5) {
                ClickStatistics.sendClickEvent(adapter.mContext, "StoryTheme_Slike",
                        item.storyId, "onClick", adapter.getCurrentFragment(),
                        adapter.mStoryEventId, fragmentClass, item.storyId);
            }
        }
    }
}
