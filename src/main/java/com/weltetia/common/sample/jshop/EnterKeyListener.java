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
        // Consumes Enter on any key action and searches on key-up only; other keys fall
        // through to default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String text = activity.searchInput.getText().toString();
                JshopSearchActivity.access$6500(activity, text);
            }
            return true;
        }
        return false;
    }
}
