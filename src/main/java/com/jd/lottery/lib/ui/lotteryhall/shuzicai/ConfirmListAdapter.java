package com.jd.lottery.lib.ui.lotteryhall.shuzicai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;

/**
 * The bet list of the basket (ConfirmListActivity): each bet's numbers, kind and money, as the
 * confirm page shows them, with a delete button that carries the bet's index as its tag.
 */
public class ConfirmListAdapter extends BetcontentistAdapter {
	private View.OnClickListener mOnDeleteClickListener;

	public ConfirmListAdapter(Context context, LotteryType kind) {
		super(context, kind);
	}

	public void setOnDeletClickListener(View.OnClickListener listener) {
		this.mOnDeleteClickListener = listener;
	}

	@Override
	public int getCount() {
		return getLotterys() == null ? 0 : super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		View delete = view.findViewById(R.id.delete);
		if (delete != null) {
			delete.setVisibility(View.VISIBLE);
			delete.setTag(position);
			delete.setOnClickListener(mOnDeleteClickListener);
		}
		return view;
	}
}
