/*
 * Runnable that locks the charge form by disabling the activity's submit button, clearing the
 * fragment's submitEnabled flag and showing delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ButtonDisableRunnable implements Runnable {
    final FragmentTypeLoadListener holder;

    ButtonDisableRunnable(FragmentTypeLoadListener fragmenttypeloadlistener)
    {
        holder = fragmenttypeloadlistener;
    }

    @Override
    public final void run()
    {
        holder.fragment.chargeActivity.submitButton.setEnabled(false);
        // The flag is cleared together with the button so both record the same locked state.
        holder.fragment.submitEnabled = false;
        holder.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
