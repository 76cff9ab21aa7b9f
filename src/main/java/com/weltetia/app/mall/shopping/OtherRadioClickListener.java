/*
 * Forwards a click on any view to the other-products radio button through performClick, so another
 * view can toggle it and fire its listeners.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

final class OtherRadioClickListener implements View.OnClickListener {
    final RadioButton otherButton;
    final JDShoppingCartFragment fragment;

    OtherRadioClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
        this.fragment = jDShoppingCartFragment;
        this.otherButton = radioButton;
    }

    public final void onClick(View view) {
        this.otherButton.performClick();
    }
}
