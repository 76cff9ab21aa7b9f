package com.weltetia.common.sample.jshop;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {
    final JshopSearchActivity activity;

    EnterKeyListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Matches Enter on any key action and consumes it; other keys fall through to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String text = activity.searchInput.getText().toString();
            JshopSearchActivity.access$6500(activity, text);
            return true;
        }
        return false;
    }
}
