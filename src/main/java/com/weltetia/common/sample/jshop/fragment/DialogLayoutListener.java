/*
 * On a global layout of the check dialog, runs the fragment's fitMessageText on the dialog's
 * message view. If fitting throws, the message is replaced by a fallback string resource.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.ViewTreeObserver;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.corelib.utils.Log;

class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JShopSignFragment signFragment;
    final JDCheckDialog dialog;

    DialogLayoutListener(JShopSignFragment fragment, JDCheckDialog dialog) {
        this.signFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        // isEnter lives on the fragment and is set before the work. Repeated layout callbacks,
        // including any layout that the fitting itself causes, therefore skip it, and nothing here
        // resets it.
        if (!signFragment.isEnter) {
            signFragment.isEnter = true;
            Log.d("JShopSignFragment", "onGlobalLayout = " + dialog.messageView.getLineCount());
            try {
                signFragment.fitMessageText(dialog.messageView);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.messageView.setText(signFragment.getString(R.string.home_icon_useless));
            }
        }
    }
}
