/*
 * Shows at most four account strings in a RecyclerView, one row each, with the row text parsed as
 * HTML. Rows are inflated by createHolder and filled by bindHolder. Each bind attaches two click
 * listener objects, one on the cancel icon and one on the text, and gives both this adapter and
 * the row's holder.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter  implements Filterable{


	private Context mContext;
	private List<String> accounts;
	AccountActionListener listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((Holder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public Holder createHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.lib_game_charge_account_item, null);
		return new Holder(view);
	}

	public static class Holder extends RecyclerView.ViewHolder {

		TextView accountText;
		ImageView cancelIcon;

		public Holder(View itemView) {
			super(itemView);
			accountText = (TextView) itemView.findViewById(R.id.account_item_tv);
			cancelIcon = (ImageView) itemView.findViewById(R.id.account_item_cancle);
		}
	}

	/**
	 * Callback contract for row actions; both methods identify the row by its adapter position.
	 */
	public interface AccountActionListener {
		void onDelete(int position);
		void onClick(int position);
	}

	public void bindHolder(Holder holder, int position) {
		String account = accounts.get(position);
		// Html.fromHtml parses the string as markup, so tags in an account string are rendered
		// rather than shown literally.
		holder.accountText.setText(Html.fromHtml(account));

		// New listeners are created on every bind, so a recycled holder drops the listeners from
		// its previous row.
		holder.cancelIcon.setOnClickListener(new AccountCancelClickListener(this, holder));
		holder.accountText.setOnClickListener(new AccountTextClickListener(this, holder));
	}

	@Override
	public int getItemCount() {
		// Caps the visible rows at four regardless of list size: a null list gives 0, three
		// accounts give 3, ten accounts give 4.
		return accounts == null ? 0 : Math.min(4, accounts.size());
	}

	@Override
	public Filter getFilter() {
		return null;
	}
}
