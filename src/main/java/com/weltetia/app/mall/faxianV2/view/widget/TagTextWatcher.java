package com.weltetia.app.mall.faxianV2.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the checked tag before any change to the input text. Typing after one backspace press
 * therefore cancels the pending deletion that TagDeleteKeyListener set up.
 */
class TagTextWatcher
        implements TextWatcher
{
    final TagGroup tagGroup;
    final TagGroup.TagView tagView;

    TagTextWatcher(TagGroup.TagView tagView, TagGroup tagGroup)
    {
        this.tagView = tagView;
        this.tagGroup = tagGroup;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Runs on every edit. It does nothing when no tag is checked.
        TagGroup.TagView checkedTagView = this.tagView.tagGroup.getCheckedTag();
        if (checkedTagView != null)
            checkedTagView.setChecked(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
