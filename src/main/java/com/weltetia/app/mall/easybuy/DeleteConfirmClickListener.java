/*
 * Confirm button of the delete dialog: disables itself, posts a re-enable task, asks the presenter
 * to delete the current address and closes the dialog.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.settlement.address.mvp.presenter.EasyBuyAddressPresenter;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener
{
	final DeleteButtonClickListener parent;

	DeleteConfirmClickListener(final DeleteButtonClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final View v)
	{
		v.setEnabled(false);
		parent.activity.pendingLayoutTask = new EnableConfirmViewTask(this, v);
		parent.activity.post(parent.activity.pendingLayoutTask, 1000);

		((EasyBuyAddressPresenter) parent.activity.getPresenter()).deleteAddress(parent.activity.address);
		// parent.dialog is set at this point, because this listener is attached only after the
		// parent has built the dialog.
		parent.dialog.dismiss();
	}
}
