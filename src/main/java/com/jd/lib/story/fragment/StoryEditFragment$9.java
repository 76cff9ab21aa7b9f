/*
 * Dialog button handler for the edit screen that only dismisses the dialog and takes no other
 * action.
 */
package com.jd.lib.story.fragment;

import android.content.DialogInterface;

class StoryEditFragment$9
  implements DialogInterface.OnClickListener
{
  final StoryEditFragment fragment;

  StoryEditFragment$9(StoryEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
