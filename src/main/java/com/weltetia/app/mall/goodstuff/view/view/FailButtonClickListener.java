/*
 * Click adapter that forwards each click to the wrapped listener, passing the stored button as the
 * clicked view instead of the view that was actually clicked.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.view.View;
import android.widget.Button;

class FailButtonClickListener implements View.OnClickListener {
    final GoodStuffFailLayout owner;
    final View.OnClickListener clickListener;
    final Button button;

    FailButtonClickListener(GoodStuffFailLayout goodStuffFailLayout, View.OnClickListener onClickListener, Button button) {
        this.owner = goodStuffFailLayout;
        this.clickListener = onClickListener;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(button);
    }
}
