package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

/**
 * A saved account's account text's tap: hands the row's position to the adapter's listener, when one is set.
 */
final class AccountTextClickListener implements View.OnClickListener {
	final AccountAdapter adapter;
	final AccountAdapter.Holder holder;

	AccountTextClickListener(AccountAdapter adapter, AccountAdapter.Holder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onClick(holder.getAdapterPosition());
		}
	}
}
