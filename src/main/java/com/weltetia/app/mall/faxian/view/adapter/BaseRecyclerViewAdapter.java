package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for RecyclerView lists; subclasses read and fill dataList, and the footer, when
 * set, is the row after it.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	protected static final int typeContent = 0;
	protected static final int typeGoods = 1;
	protected static final int typeFooter = 2;

	/**
	 * Starts empty rather than null, so subclasses can add to it at once.
	 */
	protected ArrayList dataList = new ArrayList();

	protected ChannelFooterView footer;

	private Context context;

	/**
	 * The last page put in dataList (0 before any).
	 */
	private int loadType;

	public BaseRecyclerViewAdapter(Context context) {
		this.context = context;
	}

	public ArrayList getDataList() {
		return dataList;
	}

	public int getLoadType() {
		return loadType;
	}

	public void setFooter(ChannelFooterView footer) {
		this.footer = footer;
		notifyDataSetChanged();
	}

	/**
	 * Page 1 replaces the rows and a later page adds to them.
	 */
	public void setData(List<?> list, int page) {
		if (page == 1) {
			dataList.clear();
		}
		dataList.addAll(list);
		loadType = page;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return dataList.size() + (footer != null ? 1 : 0);
	}

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
		protected SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}
}
