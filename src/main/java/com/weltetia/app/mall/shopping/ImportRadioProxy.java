/*
 * Forwards a click on the view it is attached to into performClick on the import radio button. A
 * tap there then counts as a tap on the button itself, including the checked change it causes.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

class ImportRadioProxy implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    final RadioButton importButton;

    ImportRadioProxy(
            JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
        this.fragment = jDShoppingCartFragment;
        this.importButton = radioButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.importButton.performClick();
    }
}
