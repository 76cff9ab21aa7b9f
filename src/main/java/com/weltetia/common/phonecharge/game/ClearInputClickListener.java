/*
 * Click handler that empties the owning GameCountEditLay's input field by setting its text to an
 * empty string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final GameCountEditLay lay;

    ClearInputClickListener(GameCountEditLay gameCountEditLay) {
        this.lay = gameCountEditLay;
    }

    @Override
    public void onClick(View v) {
        this.lay.inputEdit.setText("");
    }
}
