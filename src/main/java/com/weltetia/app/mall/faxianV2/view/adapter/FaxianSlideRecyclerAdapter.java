/*
 * Shows a list of Pit items as fixed-size image cells, loading each pit's imgUrl into its cell
 * through JDImageUtils and using HeaderFooterRecyclerAdapter's content-item hooks. The list is
 * held by reference and can be replaced with setList. A click handler is attached while binding,
 * and only when an OnSlideItemClickListener was set first.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 发现首页滑动列表适配器
 */
public class FaxianSlideRecyclerAdapter extends HeaderFooterRecyclerAdapter {
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	OnSlideItemClickListener itemClickListener;
	/**
	 * Backing list, stored as the caller passed it; the constructors put an empty list in place of
	 * null.
	 */
	public List<Pit> pits;
	private int itemSpacing = DPIUtil.dip2px(3.0f);

	public FaxianSlideRecyclerAdapter(Context context) {
		this(context, null);
	}

	public FaxianSlideRecyclerAdapter(Context context, List<Pit> mList) {
		mContext = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		if (mList == null) {
			pits = new ArrayList<Pit>();
		} else {
			pits = mList;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		// The inflater is rebuilt from the stored context if it is null.
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		View itemView = mLayoutInflater.inflate(R.layout.fx_item_sliding, parent, false);
		// Every cell gets the same fixed 187.5dp by 85.5dp size, centered horizontally, whatever
		// the list holds.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(187.5f), DPIUtil.dip2px(85.5f));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		itemView.setLayoutParams(params);
		return new SlideViewHolder(itemView);
	}

	@Override
	public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// A null list or a null entry at this position skips the bind, so the holder keeps its
		// previous image and click handler.
		if (pits != null) {
			Pit pit = pits.get(position);
			if (pit != null) {
				SlideViewHolder viewHolder1 = (SlideViewHolder) viewHolder;
				JDImageUtils.displayImage(pit.imgUrl, viewHolder1.imageView);
				if (itemClickListener != null) {
					viewHolder1.itemView.setOnClickListener(new SlideClickListener(this, viewHolder1, position));
				}
			}
		}
	}

	@Override
	public int getContentItemCount() {
		return pits.size();
	}

	@Override
	public int getContentItemViewType(int position) {
		return 1;
	}

	class SlideViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView imageView;

		public SlideViewHolder(View view) {
			super(view);
			imageView = (SimpleDraweeView) view.findViewById(R.id.img_slide);
		}
	}

	/**
	 * Replaces the list by reference without notifying the RecyclerView.
	 */
	public void setList(List<Pit> mList) {
		this.pits = mList;
	}

	public interface OnSlideItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setItemClickListener(OnSlideItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
