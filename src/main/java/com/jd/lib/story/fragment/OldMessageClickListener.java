/*
 * Handles taps on the message list's footer: it asks the fragment to load with type 2, the page
 * after the last row, and then records a click event tagged with the current fragment.
 */
package com.jd.lib.story.fragment;

import android.view.View;

import com.weltetia.common.utils.ClickStatistics;

class OldMessageClickListener
  implements View.OnClickListener
{
  final StoryMessageFragment fragment;

  OldMessageClickListener(StoryMessageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.loadData(2);
    ClickStatistics.sendClickData(this.fragment.getActivity(), "Storymsg_OldMessage", "", "onClick", this.fragment.getCurrentFragment(), "", StoryMessageFragment.class, "");
  }
}
