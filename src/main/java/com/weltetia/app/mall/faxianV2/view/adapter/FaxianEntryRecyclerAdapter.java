/*
 * Binds a list of FaxianEntryEntity items into entry cells, each with an icon, a colored title, an
 * optional corner badge and a red dot, through HeaderFooterRecyclerAdapter's content-item hooks.
 * Cell size is worked out once, on the first holder creation, from the list size at that moment,
 * and every later cell reuses it. A click handler is attached while binding, and only when an
 * ItemClickListener was set beforehand.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 发现首页Entry适配器
 */
public class FaxianEntryRecyclerAdapter extends HeaderFooterRecyclerAdapter {
	private LayoutInflater mLayoutInflater;
	private Context mContext;

	/**
	 * Backing list, held by reference: the constructors and setList store the caller's list as it
	 * is, and binding and item counts read it directly.
	 */
	public List<FaxianEntryEntity> entities;

	ItemClickListener itemClickListener;
	private int itemPaddingLeft = DPIUtil.dip2px(15f);

	/**
	 * Cell size in pixels; a width of zero means it has not been computed yet.
	 */
	private int width;
	private int height;

	public FaxianEntryRecyclerAdapter(Context context) {
		this(context, null);
	}

	public FaxianEntryRecyclerAdapter(Context context, List<FaxianEntryEntity> mList) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		if (mList == null) {
			entities = new ArrayList<FaxianEntryEntity>();
		} else {
			entities = mList;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		// The size is fixed from the list as it stands on the first holder creation. More than
		// five entries, or a null list, gives 81dp-wide cells; otherwise five cells share the
		// width from DPIUtil.getWidth(), e.g. 1080 / 5 = 216 px each. Height is 74.5dp in both
		// cases, and later setList calls do not recompute it.
		if (width == 0) {
			if (entities == null || entities.size() > 5) {
				height = DPIUtil.dip2px(74.5f);
				width = DPIUtil.dip2px(81.0f);
			} else {
				width = DPIUtil.getWidth() / 5;
				height = DPIUtil.dip2px(74.5f);
			}
		}

		View itemView = mLayoutInflater.inflate(R.layout.faxian_entry_recycler_view_item, parent, false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// The 15dp left padding sits inside the computed cell width.
		itemView.setPadding(itemPaddingLeft, 0, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		itemView.setLayoutParams(params);
		return new EntryViewHolder(itemView);
	}

	@Override
	public void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		FaxianEntryEntity entryEntity = entities.get(position);
		EntryViewHolder holder = (EntryViewHolder) viewHolder;

		holder.title.setText(entryEntity.title);
		// Color.parseColor throws on a malformed or null color string, so any such failure falls
		// back to black instead of breaking the bind.
		try {
			holder.title.setTextColor(Color.parseColor(entryEntity.titleColor));
		} catch (Exception e) {
			holder.title.setTextColor(Color.BLACK);
		}
		JDImageUtils.displayImage(entryEntity.icon, holder.iconView);
		String promotion = entryEntity.corner;

		// Both branches set the badge width because recycled holders keep the width from their
		// previous bind. Corner text of three or more characters is cut to three, e.g. "ABCD"
		// becomes "ABC" in a 35dp badge, while one or two characters get 25dp.
		if (!TextUtils.isEmpty(promotion)) {
			if (promotion.length() >= 3) {
				promotion = promotion.substring(0, 3);
				holder.promotionView.getLayoutParams().width = DPIUtil.dip2px(35.0f);
			} else {
				holder.promotionView.getLayoutParams().width = DPIUtil.dip2px(25.0f);
			}
			holder.promotionView.setText(promotion);
			holder.promotionView.setVisibility(View.VISIBLE);
		} else {
			holder.promotionView.setVisibility(View.GONE);
		}

		// The red dot never shows together with the badge: 1 shows it only when the badge above
		// was hidden, 0 hides it, and any other value leaves the holder's previous visibility in
		// place.
		int notification = entryEntity.notification;
		if (notification == 0) {
			holder.redDotView.setVisibility(View.GONE);
		} else if (notification == 1) {
			if (holder.promotionView.getVisibility() == View.VISIBLE) {
				holder.redDotView.setVisibility(View.GONE);
			} else {
				holder.redDotView.setVisibility(View.VISIBLE);
			}
		}

		// With no ItemClickListener set at bind time, no handler is attached here.
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new EntryClickListener(this, holder, position));
		}
	}

	@Override
	public int getContentItemCount() {
		return entities.size();
	}

	@Override
	public int getContentItemViewType(int position) {
		// Every content row uses the same view type.
		return 1;
	}

	class EntryViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView iconView;
		private TextView title;
		private TextView promotionView;
        private TextView redDotView;

		public EntryViewHolder(View view) {
			super(view);
			iconView = (SimpleDraweeView) view.findViewById(R.id.faxian_entry_img);
			title = (TextView) view.findViewById(R.id.faxian_entry_txt);
			promotionView = (TextView) view.findViewById(R.id.faxian_entry_promotion);
			redDotView = (TextView) view.findViewById(R.id.faxian_entry_red_dot);
		}
	}

	/**
	 * 间隔空间
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Every child except the one at position 0 gets a left offset of space, so the first
			// item stays flush with the start.
			if (parent.getChildPosition(view) != 0) {
				outRect.left = space;
			}
		}
	}

	/**
	 * Swaps the backing list by reference. It does not notify the RecyclerView or reset the cached
	 * cell size.
	 */
	public void setList(List<FaxianEntryEntity> mList) {
		this.entities = mList;
	}

	public List<FaxianEntryEntity> getList() {
		return this.entities;
	}

	public interface ItemClickListener{
		void onItemClick(View view , int position);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
