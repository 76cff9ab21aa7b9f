/*
 * Forwards a click on any view to the import radio button through performClick, so another view
 * can toggle the button and fire the button's own listeners.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

final class ImportRadioClickListener implements View.OnClickListener {
    final RadioButton importButton;
    final JDShoppingCartFragment fragment;

    ImportRadioClickListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
        this.fragment = jDShoppingCartFragment;
        this.importButton = radioButton;
    }

    public final void onClick(View view) {
        this.importButton.performClick();
    }
}
