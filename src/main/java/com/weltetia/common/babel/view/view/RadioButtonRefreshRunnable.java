/*
 * Calls applyStateIcon on the given button when run, so that refresh can be posted.
 */
package com.weltetia.common.babel.view.view;

class RadioButtonRefreshRunnable implements Runnable{
    RadioButtonRefreshRunnable(BabelRadioButton radioButton) {
        this.radioButton = radioButton;
    }

    final BabelRadioButton radioButton;

    @Override
    public void run() {
        radioButton.applyStateIcon();
    }
}
