/*
 * Fills the owning layout's input with the tapped suggestion, moves the cursor to its end and
 * hides the suggestion list.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final GameCountEditLay lay;

    AccountItemClickListener(GameCountEditLay gameCountEditLay) {
        this.lay = gameCountEditLay;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // A position outside the list puts an empty string in the input instead of throwing;
            // any exception is swallowed, which can leave the list visible.
            String account = (i < 0 || i >= this.lay.list.size()) ? "" : (String) this.lay.list.get(i);
            this.lay.inputEdit.setText(account);
            this.lay.inputEdit.setSelection(this.lay.inputEdit.getText().length());
            this.lay.suggestListLay.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
