package com.weltetia.app.mall.faxianV2.view.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * Backspace in an empty input takes two presses to delete. The first checks the last tag and the
 * second removes it.
 */
class TagDeleteKeyListener
  implements View.OnKeyListener
{
  final TagGroup tagGroup;
  final TagGroup.TagView tagView;

  TagDeleteKeyListener(TagGroup.TagView paramTagView, TagGroup paramTagGroup)
  {
    this.tagView = paramTagView;
    this.tagGroup = paramTagGroup;
  }

  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // The Delete (backspace) key is handled only while the input is empty
    if ((paramInt != KeyEvent.KEYCODE_DEL) || (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN) || (!TextUtils.isEmpty(this.tagView.getText().toString())))
      return false;
    TagGroup.TagView localTagView = this.tagView.tagGroup.getLastTagView();
    if (localTagView != null)
    {
      if (localTagView.isChecked)
      {
        this.tagView.tagGroup.removeView(localTagView);
        if (this.tagView.tagGroup.onTagChangeListener != null)
          this.tagView.tagGroup.onTagChangeListener.onDelete(this.tagView.tagGroup, localTagView.getText().toString());
      }else
      {
        // At most one tag stays checked, so any other checked tag is cleared first.
        TagGroup.TagView localCheckedTagView = this.tagView.tagGroup.getCheckedTag();
        if (localCheckedTagView != null)
          localCheckedTagView.setChecked(false);
        localTagView.setChecked(true);
      }
    }else
    {
      // With no tags the key is not handled and passes through.
      return false;
    }
    return true;
  }
}
