/*
 * Deletes tags with backspace in two steps while the tag input is empty. The first press checks
 * the last tag and unchecks any other checked tag. A second press, with the last tag checked,
 * removes it and reports onDelete. It returns true when the key is used, and false for other keys,
 * for non-empty input or when there is no last tag.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class TagDeleteKeyListener
  implements View.OnKeyListener
{
  final TagGroup tagGroup;
  final TagGroup.TagView tagView;

  TagDeleteKeyListener(TagGroup.TagView tagView, TagGroup tagGroup)
  {
    this.tagView = tagView;
    this.tagGroup = tagGroup;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // The Delete (backspace) key is handled only while the input is empty
    if ((keyCode != KeyEvent.KEYCODE_DEL) || (event.getAction() != KeyEvent.ACTION_DOWN) || (!TextUtils.isEmpty(this.tagView.getText().toString())))
      return false;
    TagGroup.TagView lastTagView = this.tagView.tagGroup.getLastTagView();
    if (lastTagView != null)
    {
      // The tag is removed first, and then the listener gets its text.
      if (lastTagView.isChecked)
      {
        this.tagView.tagGroup.removeView(lastTagView);
        if (this.tagView.tagGroup.onTagChangeListener != null)
          this.tagView.tagGroup.onTagChangeListener.onDelete(this.tagView.tagGroup, lastTagView.getText().toString());
      }else
      {
        // Only one tag stays checked: the previous one is cleared before the last tag is checked.
        TagGroup.TagView checkedTagView = this.tagView.tagGroup.getCheckedTag();
        if (checkedTagView != null)
          checkedTagView.setChecked(false);
        lastTagView.setChecked(true);
      }
    }else
    {
      // With no tag to act on, the key passes on to default handling.
      return false;
    }
    return true;
  }
}
