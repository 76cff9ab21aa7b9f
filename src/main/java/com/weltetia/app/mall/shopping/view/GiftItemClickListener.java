/*
 * Passes a click on a gift row to that row's radio button, so tapping anywhere on the row works
 * the same as tapping the button and runs its click handling.
 */
package com.weltetia.app.mall.shopping.view;

import android.view.View;
import android.widget.RadioButton;

final class GiftItemClickListener
        implements View.OnClickListener {

    final GiftPoolView giftPoolView;
    final RadioButton radioButton;

    GiftItemClickListener(GiftPoolView giftPoolView, RadioButton radioButton) {
        this.giftPoolView = giftPoolView;
        this.radioButton = radioButton;
    }


    @Override
    public final void onClick(View v) {
        radioButton.performClick();
    }
}
