/*
 * Caches the image, date and reply text views of one notice row, plus the owning fragment.
 */
package com.jd.lib.story.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class StoryNoticeFragment$ViewHolder
{
  public ImageView im_product;
  public TextView tv_date;
  public TextView tv_reply;
  final StoryNoticeFragment fragment;

  StoryNoticeFragment$ViewHolder(StoryNoticeFragment fragment)
  {
    this.fragment = fragment;
  }
}
