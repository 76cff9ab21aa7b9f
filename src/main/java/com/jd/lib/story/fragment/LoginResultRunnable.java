/*
 * Carries the result of a login check onto the UI thread. On success it opens StoryEditFragment in
 * a new activity and reports an event through JMAHelper. On failure it shows the message as a
 * toast. The stored activity must also be an Activity, because it is cast to one.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.util.JMAHelper;
import com.jd.lib.story.util.ShowToast;

class LoginResultRunnable implements Runnable {
    final boolean success;
    final String message;
    final IStoryBaseActivity storyBaseActivity;

    LoginResultRunnable(final IStoryBaseActivity storyBaseActivity, boolean success, String message) {
        this.storyBaseActivity = storyBaseActivity;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (success) {
            Intent intent = new Intent();
            // A fromWhere value of 0 makes the editor open MyStoryFragmentGroup after publishing,
            // instead of returning a result.
            intent.putExtra("fromWhere",0);
            FragmentStartTools.startFragmentInNewActivity(
                    (Activity) storyBaseActivity, StoryEditFragment.class, intent);
            JMAHelper.onJMAEvent("JD_AddStoryBtn_StoryList", "");
        } else {
            ShowToast.showToast(storyBaseActivity, message);
        }
    }
}
