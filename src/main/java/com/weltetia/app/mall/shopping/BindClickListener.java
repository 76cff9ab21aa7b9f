package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * The older JD card page's bind button: binds the card of the typed key.
 */
class BindClickListener implements View.OnClickListener {

    final JDCardBindActivity activity;

    BindClickListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindCard(activity.keyEdit.getText().toString().trim());
    }
}
