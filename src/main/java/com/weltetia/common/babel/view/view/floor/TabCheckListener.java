package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * Tracks which tab is checked so a tap on the tab that is already selected can be told apart from
 * a switch to another tab.
 */
class TabCheckListener implements View.OnClickListener {
    final BabelHorizontalScrollTab tab;

    TabCheckListener(BabelHorizontalScrollTab tab) {
        this.tab = tab;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A click on the already checked tab is forwarded; otherwise the new selection is remembered
        if (this.tab.radioGroup.getCheckedRadioButtonId() == this.tab.mCheckedId) {
            if (this.tab.tabListener != null) {
                this.tab.tabListener.retry();
            }
        } else {
            // Storing the new id means the next tap on this same tab counts as a repeat.
            this.tab.mCheckedId = this.tab.radioGroup.getCheckedRadioButtonId();
        }
    }
}
