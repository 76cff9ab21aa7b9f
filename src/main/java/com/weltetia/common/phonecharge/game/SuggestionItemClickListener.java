/*
 * Fills the account field with the tapped saved entry, moves the cursor to its end and hides the
 * suggestion list.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

/**
 * 账号选择输入历史记录,下拉列表监听事件
 */
final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    private final GameCountEditLay editLay;

    SuggestionItemClickListener(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Any exception is swallowed, leaving the field and the list as they stood when it was
        // thrown.
        try {
            String str = "";
            // A position outside suggestions sets an empty string instead of throwing.
            if (position >= 0 && position < editLay.suggestions.size()) {
                str = editLay.suggestions.get(position);
            }
            editLay.editText.setText(str);
            editLay.editText.setSelection(editLay.editText.getText().length());
            editLay.suggestionView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

}
