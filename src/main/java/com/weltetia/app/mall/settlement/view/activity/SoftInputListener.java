/*
 * Reacts to the soft keyboard. On show it marks a search as started, posts the detail field state
 * and hides the save layout. On hide it clears that mark and posts HideSuggestionsTask.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class SoftInputListener implements OnInputSoftListener {
    final NewAddressBaseActivity activity;

    SoftInputListener(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onShow() {
        this.activity.hasSearched = true;
        this.activity.postDetailEditState();
        this.activity.setVisibilityAsync(this.activity.saveLayout, View.GONE);
        // Both paths reset the selected index to -1.
        this.activity.setSelectedIndex(-1);
    }

    @Override
    public final void onHide() {
        this.activity.hasSearched = false;
        this.activity.post(new HideSuggestionsTask(this));
        this.activity.setSelectedIndex(-1);
    }
}
