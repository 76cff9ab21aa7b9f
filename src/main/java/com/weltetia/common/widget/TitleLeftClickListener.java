/*
 * Passes a left-button click to titleClickListener.onLeftClicked only when the TempTitle's
 * isClickEffective() is true and a listener is set. Otherwise the click is dropped.
 */
package com.weltetia.common.widget;

import android.view.View;

class TitleLeftClickListener implements View.OnClickListener {
    final TempTitle title;

    TitleLeftClickListener(TempTitle tempTitle) {
        this.title = tempTitle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.title.isClickEffective() && this.title.titleClickListener != null) {
            this.title.titleClickListener.onLeftClicked();
        }
    }
}
