/*
 * Lists the options of a game service element, one text row per ElementDataBean. Data is replaced
 * by setData, which refreshes every row. Each row shows dataBeanV, followed by a hyphen and v when
 * v is present. A tap hands the row's bean to a GameItemClickListener built with this adapter, and
 * ServiceSelectListener is the callback type for the chosen bean.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;

import java.util.List;

public class GameServiceAdapter extends RecyclerView.Adapter {


	private Context mContext;
	private List<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> data;
	/**
	 * Package-visible so that click handlers in this package can reach the callback set through
	 * setListener.
	 */
	ServiceSelectListener listener;

	public GameServiceAdapter(Context context) {
		mContext = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ItemHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public void setData(List<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void setListener(ServiceSelectListener listener) {
		this.listener = listener;
	}

	public ItemHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.charge_game_service_item, parent, false);
		return new ItemHolder(view);
	}

	public static class ItemHolder extends RecyclerView.ViewHolder {

		TextView textView;

		public ItemHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(com.weltetia.common.R.id.text);
		}
	}

	public void bindHolder(ItemHolder holder, int position) {

		// getItemCount returns 0 for a null list, so this lookup runs only when data is set.
		final GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean bean = data.get(position);

		String text = bean.dataBeanV;
		// Example: dataBeanV "S1" with v "A" shows "S1-A". With v null or empty the row shows just
		// "S1".
		if (!TextUtils.isEmpty(bean.v)) {
			text = text + "-" + bean.v;
		}
		holder.textView.setText(text);

		// The listener is bound to the bean itself rather than the position, so it reports the
		// bean the row showed when it was bound.
		holder.textView.setOnClickListener(new GameItemClickListener(this,bean));

	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * Receives the bean of the tapped row.
	 */
	public interface ServiceSelectListener{
		void onSelect(GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean dataBean);
	}
}
