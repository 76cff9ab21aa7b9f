package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

/**
 * A saved account's cancel icon's tap: asks the adapter's listener, when one is set, to delete the row's account.
 */
final class AccountCancelClickListener implements View.OnClickListener {
	final AccountAdapter adapter;
	final AccountAdapter.Holder holder;

	AccountCancelClickListener(AccountAdapter adapter, AccountAdapter.Holder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDelete(holder.getAdapterPosition());
		}
	}
}
