/*
 * Turns Enter in the tag input into a new tag. It ends input on the current tag, reports its text
 * through onAppend, and then appends a new input tag.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class TagEditorActionListener
  implements TextView.OnEditorActionListener
{
  final TagGroup tagGroup;
  final TagGroup.TagView tagView;

  TagEditorActionListener(TagGroup.TagView tagView, TagGroup tagGroup)
  {
    this.tagView = tagView;
    this.tagGroup = tagGroup;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // actionId 0 is EditorInfo.IME_NULL, which is what arrives for a key event. Only the ENTER
    // key's down action is acted on.
    if ((actionId == 0) && (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      // Enter is consumed even when no input is available, so no tag is added and the event still
      // returns true.
      if (this.tagView.isInputAvailable())
      {
        this.tagView.endInput();
        if (this.tagView.tagGroup.onTagChangeListener != null)
          this.tagView.tagGroup.onTagChangeListener.onAppend(this.tagView.tagGroup, this.tagView.getText().toString());
        this.tagView.tagGroup.appendInputTag();
      }
      return true;
    }
    return false;
  }
}
