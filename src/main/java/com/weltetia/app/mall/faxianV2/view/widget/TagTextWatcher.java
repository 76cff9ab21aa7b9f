package com.weltetia.app.mall.faxianV2.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit of the input unchecks the checked tag. The next backspace then checks a tag again
 * instead of deleting it.
 */
class TagTextWatcher
        implements TextWatcher
{
    final TagGroup tagGroup;
    final TagGroup.TagView tagView;

    TagTextWatcher(TagGroup.TagView paramTagView, TagGroup paramTagGroup)
    {
        this.tagView = paramTagView;
        this.tagGroup = paramTagGroup;
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        TagGroup.TagView localTagView = this.tagView.tagGroup.getCheckedTag();
        if (localTagView != null)
            localTagView.setChecked(false);
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
