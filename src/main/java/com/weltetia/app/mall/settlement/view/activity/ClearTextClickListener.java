/*
 * Empties the order comment field and gives it focus again, so the user can type a fresh comment
 * at once.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    
    ClearTextClickListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.markEditText.setText("");
        activity.markEditText.requestFocus();
    }
}
