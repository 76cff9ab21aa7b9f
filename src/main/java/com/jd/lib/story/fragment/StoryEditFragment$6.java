/*
 * Receives the outcome of a login attempt and passes the success flag and message, wrapped in a
 * StoryEditFragment$6$1 task, to the activity's post method instead of acting on them directly.
 */
package com.jd.lib.story.fragment;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.user.UserHelp$LoginListener;

final class StoryEditFragment$6
  implements UserHelp$LoginListener
{
  final IStoryBaseActivity storyBaseActivity;

  StoryEditFragment$6(IStoryBaseActivity storyBaseActivity)
  {
    this.storyBaseActivity = storyBaseActivity;
  }

  @Override
  public final void callBack(boolean success, String message)
  {
    this.storyBaseActivity.post(new StoryEditFragment$6$1(this, success, message));
  }
}
