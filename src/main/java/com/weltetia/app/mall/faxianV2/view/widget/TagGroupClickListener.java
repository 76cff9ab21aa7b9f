package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

/**
 * Passes a click on the group view to TagGroup.onGroupClick.
 */
class TagGroupClickListener
  implements View.OnClickListener
{
  final TagGroup tagGroup;

  TagGroupClickListener(TagGroup tagGroup)
  {
    this.tagGroup = tagGroup;
  }

  @Override
  public void onClick(View view)
  {
    this.tagGroup.onGroupClick();
  }
}
