/*
 * Holds the add-cell layout, the delete button and the selected-image view of one grid cell on the
 * edit screen, plus the owning fragment.
 */
package com.jd.lib.story.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.story.util.BaseViewHolder;

class StoryEditFragment$ViewHolder extends BaseViewHolder
{
  public View addImgLayout;
  public ImageView delImgBt;
  public ImageView selectImg;
  final StoryEditFragment fragment;

  StoryEditFragment$ViewHolder(StoryEditFragment fragment)
  {
    this.fragment = fragment;
  }
}
