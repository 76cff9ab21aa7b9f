/*
 * Posted 3000 ms after an accepted confirm tap, it clears ConfirmClickListener's submitting flag
 * so the next tap is handled again.
 */
package com.weltetia.app.mall.settlement.view.dialog;

final class ResetSubmittingRunnable implements Runnable
{
	final ConfirmClickListener parent;
	
	ResetSubmittingRunnable(ConfirmClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		parent.submitting = false;
	}
}
