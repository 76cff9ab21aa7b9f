package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.RadioButton;

/**
 * Click listener for promotion item title - triggers the radio button click.
 */
class PromotionTitleClickListener implements View.OnClickListener {

    final PromotionSelectDialog dialog;
    final RadioButton radioButton;

    PromotionTitleClickListener(PromotionSelectDialog dialog, RadioButton radioButton) {
        this.dialog = dialog;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View v) {
        // performClick checks the radio and runs its own PromotionCheckListener. A title tap
        // therefore selects exactly as a radio tap does.
        radioButton.performClick();
    }
}
