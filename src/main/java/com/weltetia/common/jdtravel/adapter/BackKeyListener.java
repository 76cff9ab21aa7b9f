/*
 * Closes the adapter's rule popup when the menu key goes down on the popup's content view.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener
    implements View.OnKeyListener
{
    final IntFlightSelectClassAdapter adapter;

    BackKeyListener(IntFlightSelectClassAdapter adapter)
    {
        this.adapter = adapter;
    }

    // Dismisses the rule popup on a first press of the menu key
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // A first menu-key down is reported as handled even when no popup is showing; repeats,
        // key-ups and other keys return false and pass on.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            if ((adapter.popupWindow != null) && (adapter.popupWindow.isShowing()))
                adapter.popupWindow.dismiss();
            handled = true;
        }
        return handled;
    }
}
