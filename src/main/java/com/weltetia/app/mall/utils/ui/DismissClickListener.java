/*
 * Dismisses the AlertDialogFragment on click, allowing state loss so the dismiss does not throw if
 * the fragment's state was already saved.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    final AlertDialogFragment fragment;
    
    DismissClickListener(AlertDialogFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view)
    {
        if (null != fragment.listener)
        {
            AlertDialogFragment.DialogListener listener = fragment.listener;
        }
        
        fragment.dismissAllowingStateLoss();
    }
}
