/*
 * Global-layout callback that hands a dialog's message view to the sign fragment's fitMessage once
 * layout has happened, and replaces the text with the home_icon_useless string if fitting throws.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.ViewTreeObserver;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

final class DialogMessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    DialogMessageLayoutListener(JShopSignFragment signFragment, JDDialog dialog) {
        this.signFragment = signFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        // This listener never sets messageLaidOut itself, so it repeats the work on every layout
        // pass until that flag is true; grabbedData is set before each attempt.
        if (!signFragment.messageLaidOut) {
            signFragment.grabbedData = true;
            // A TextView's line count is only meaningful after layout, which is why it is read
            // inside this callback.
            Log.d("JShopSignFragment", "onGlobalLayout = " + dialog.messageView.getLineCount());
            try {
                signFragment.fitMessage(dialog.messageView);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.messageView.setText(signFragment.getString(R.string.home_icon_useless));
            }
        }
    }
}
