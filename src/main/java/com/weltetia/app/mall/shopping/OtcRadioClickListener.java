/*
 * Forwards a click on any view to the OTC radio button through performClick, so another view can
 * toggle it and fire its own listeners.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

final class OtcRadioClickListener implements View.OnClickListener {
    final RadioButton otcButton;
    final JDShoppingCartFragment fragment;

    OtcRadioClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
        this.fragment = jDShoppingCartFragment;
        this.otcButton = radioButton;
    }

    public final void onClick(View view) {
        this.otcButton.performClick();
    }
}
