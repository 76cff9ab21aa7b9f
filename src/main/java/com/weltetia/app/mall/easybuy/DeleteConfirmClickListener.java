package com.weltetia.app.mall.easybuy;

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
		parent.activity.pendingRunnableSecond = new EnableConfirmViewTask(this, v);
		parent.activity.post(parent.activity.pendingRunnableSecond, 1000);

		EditNewEasyBuyAddressActivity.deleteAddress(parent.activity, parent.activity.editingAddress);
		parent.dialog.dismiss();
	}
}
