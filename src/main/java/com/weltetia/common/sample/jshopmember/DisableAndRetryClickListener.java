/*
 * Click handler that disables the tapped view and asks the member activity to load member info
 * again.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

class DisableAndRetryClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    DisableAndRetryClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Disabled first, so Android ignores further taps on this view until something enables it
        // again.
        v.setEnabled(false);
        activity.loadMemberInfo();
    }
}
