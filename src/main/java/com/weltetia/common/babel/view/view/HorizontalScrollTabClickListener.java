/*
 * Tells a repeat tap on the tab that is already selected apart from a switch to a new tab. It
 * compares the radio group's checked id with the tab view's stored mCheckedId.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

final class HorizontalScrollTabClickListener implements View.OnClickListener {
    final BabelHorizontalScrollTab scrollTab;

    HorizontalScrollTabClickListener(BabelHorizontalScrollTab tab) {
        this.scrollTab = tab;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the tab that is already checked notifies the listener; otherwise remember the new tab
        if (this.scrollTab.radioGroup.getCheckedRadioButtonId() == this.scrollTab.mCheckedId) {
            if (this.scrollTab.tabClickListener != null) {
                this.scrollTab.tabClickListener.onCheckedTabClick();
            }
        } else {
            // Storing the id here means a later tap on this same tab takes the repeat branch and
            // reaches onCheckedTabClick.
            this.scrollTab.mCheckedId = this.scrollTab.radioGroup.getCheckedRadioButtonId();
        }

    }
}
