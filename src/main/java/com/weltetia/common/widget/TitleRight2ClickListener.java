/*
 * Sends a click on the second right button to mTitleClickListenerEx.onRight2Clicked only when
 * isClickEffective() passes and that extended listener is set.
 */
package com.weltetia.common.widget;

import android.view.View;

class TitleRight2ClickListener implements View.OnClickListener {
    final TempTitle title;

    TitleRight2ClickListener(TempTitle tempTitle) {
        this.title = tempTitle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.title.isClickEffective() && this.title.mTitleClickListenerEx != null) {
            this.title.mTitleClickListenerEx.onRight2Clicked();
        }
    }
}
