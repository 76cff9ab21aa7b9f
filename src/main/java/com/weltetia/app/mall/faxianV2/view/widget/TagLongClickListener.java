package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

/**
 * Consumes the long click when the state given at construction is not 2. State 2 returns false, so
 * default long-click handling runs.
 */
class TagLongClickListener
  implements View.OnLongClickListener
{
  final int state;
  final TagGroup tagGroup;
  final TagGroup.TagView tagView;

  TagLongClickListener(TagGroup.TagView tagView, TagGroup tagGroup, int state)
  {
    this.tagView = tagView;
    this.tagGroup = tagGroup;
    this.state = state;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.state != 2)
      return true;
    return false;
  }
}
