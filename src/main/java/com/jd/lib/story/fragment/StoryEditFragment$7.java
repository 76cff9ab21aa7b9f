/*
 * Watches the story text field and keeps a remaining-character counter in step with it, then asks
 * the fragment to re-check its publish button after each change.
 */
package com.jd.lib.story.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.jd.lib.story.R;

class StoryEditFragment$7
  implements TextWatcher
{
  final StoryEditFragment fragment;

  StoryEditFragment$7(StoryEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // remaining characters out of 140, shown in red once exceeded
    if (140 - text.length() < 0)
      this.fragment.mNumView.setTextColor(this.fragment.getResources().getColor(R.color.lib_story_edit_font_color_red));
    else
      this.fragment.mNumView.setTextColor(this.fragment.getResources().getColor(R.color.lib_story_edit_font_color));
    // The count can go negative past the limit: 145 characters shows -5 in red, while 140 shows 0
    // in the normal color.
    this.fragment.mNumView.setText(140 - text.length() + "");
    this.fragment.judgePubBtState();
  }
}
