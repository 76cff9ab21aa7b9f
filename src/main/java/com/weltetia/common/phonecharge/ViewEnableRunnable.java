/*
 * Re-enables the view that ShareMenuListener anchored its share dialog to.
 */
package com.weltetia.common.phonecharge;

final class ViewEnableRunnable
    implements Runnable
{
    final ShareMenuListener owner;
    
    ViewEnableRunnable(ShareMenuListener sharemenulistener)
    {
        owner = sharemenulistener;
    }

    public final void run()
    {
        owner.view.setEnabled(true);
    }
}
