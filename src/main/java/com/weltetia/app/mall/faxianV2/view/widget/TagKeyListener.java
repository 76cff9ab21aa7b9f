/*
 * Handles the delete key in a tag editor: with empty input, the first press checks the last normal
 * tag and a second press removes it.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class TagKeyListener
  implements View.OnKeyListener
{
  final TagGroup.TagEditor tagEditor;
  final TagGroup tagGroup;

  TagKeyListener(TagGroup.TagEditor tagEditor, TagGroup tagGroup)
  {
    this.tagEditor = tagEditor;
    this.tagGroup = tagGroup;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Delete key on an empty input: first check the last tag, then remove it
    if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN) && (TextUtils.isEmpty(this.tagEditor.getText().toString())))
    {
      // Without a last normal tag the method returns false, so the key event is not consumed.
      TagGroup.TagEditor lastTag = this.tagEditor.tagGroup.getLastNormalTag();
      if (lastTag != null)
      {
        // An already checked tag means a second press: the view is removed, and any change
        // listener gets the group and the tag text.
        if (lastTag.isChecked)
        {
          this.tagEditor.tagGroup.removeView(lastTag);
          if (this.tagEditor.tagGroup.Xu != null)
          {
            TagGroup.OnTagChangeListener listener = this.tagEditor.tagGroup.Xu;
            TagGroup group = this.tagEditor.tagGroup;
            listener.onDelete(group, lastTag.getText().toString());
          }
          return true;
        }
        // Keeps only one tag checked by unchecking the previous one before checking the last.
        TagGroup.TagEditor checkedTag = this.tagEditor.tagGroup.getCheckedTag();
        if (checkedTag != null)
          checkedTag.setChecked(false);
        lastTag.setChecked(true);
        return true;
      }
    }
    return false;
  }
}
