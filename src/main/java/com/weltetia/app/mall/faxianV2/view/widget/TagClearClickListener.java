package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.View;

/**
 * A click on the group itself; all handling is done by onGroupClick.
 */
final class TagClearClickListener
  implements View.OnClickListener
{
  final TagGroup tagGroup;

  TagClearClickListener(TagGroup tagGroup)
  {
    this.tagGroup = tagGroup;
  }

  @Override
  public final void onClick(View view)
  {
    this.tagGroup.onGroupClick();
  }
}
