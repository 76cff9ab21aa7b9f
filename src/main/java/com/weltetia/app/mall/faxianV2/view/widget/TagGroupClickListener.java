package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

/**
 * Forwards a click on the group to TagGroup.onGroupClick.
 */
class TagGroupClickListener
  implements View.OnClickListener
{
  final TagGroup tagGroup;

  TagGroupClickListener(TagGroup paramTagGroup)
  {
    this.tagGroup = paramTagGroup;
  }

  @Override
  public void onClick(View paramView)
  {
    this.tagGroup.onGroupClick();
  }
}
