package com.weltetia.common.phonecharge.phone;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable
    implements Runnable
{

    ShowKeyboardRunnable(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    /**
     * Asks to show the keyboard for wrongPasswordDialog.editText; wrongPasswordDialog must already be
     * non-null.
     */
    public final void run() {
    ((InputMethodManager)fragment.chargeActivity.getSystemService("input_method")).showSoftInput(fragment.wrongPasswordDialog.editText, 0);
    }

    final FlowChargeFragment fragment;
}
