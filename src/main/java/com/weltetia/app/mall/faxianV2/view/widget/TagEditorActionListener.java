package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class TagEditorActionListener
  implements TextView.OnEditorActionListener
{
  final TagGroup tagGroup;
  final TagGroup.TagView tagView;

  TagEditorActionListener(TagGroup.TagView paramTagView, TagGroup paramTagGroup)
  {
    this.tagView = paramTagView;
    this.tagGroup = paramTagGroup;
  }

  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt == 0) && (paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
    {
      // Commits the tag, gives listeners its text, then appends a fresh input tag. The Enter press
      // is consumed even when input is unavailable.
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
