/*
 * Turns a LivePredictEntity into a RecyclerView list of one author header row, one row per entry
 * of its miaoShaEntities list, and one closing text row. getItemViewType gives position 0 type 1
 * and the last position type 2, createPredictHolder builds a different view per type, and bindItem
 * fills it, shifting product positions by one for the header. Product rows share one click
 * listener, which must be set before binding to reach them.
 */
package com.weltetia.app.mall.videolive.presenter.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.app.mall.videolive.model.entity.LivePredictMiaoShaEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LivePredictAdapter extends RecyclerView.Adapter<LivePredictAdapter.PredictViewHolder> {

	/**
	 * Its miaoShaEntities list is read on every count and bind, so it must be non-null and changes
	 * to it show up on the next layout.
	 */
	private final LivePredictEntity predictEntity;
	private View.OnClickListener onClickListener;

	public LivePredictAdapter(LivePredictEntity predictEntity) {
		this.predictEntity = predictEntity;
	}

	@Override
	public void onBindViewHolder(PredictViewHolder holder, int position) {
		bindItem(holder, position);
	}

	@Override
	public PredictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createPredictHolder(parent, viewType);
	}

	public PredictViewHolder createPredictHolder(ViewGroup parent, int viewType) {
		PredictViewHolder holder;
		// The footer text depends on the count: with no products the count is exactly 2, so the
		// "nothing shared yet" message replaces the "only the above" one.
		if (2 == viewType) {
			TextView normalLayout = new TextView(parent.getContext());
			normalLayout.setText("主播暂时只分享了以上内容");
			if (2 == getItemCount()) {
				normalLayout.setText("主播尚未分享商品");
			}
			normalLayout.setGravity(Gravity.CENTER);
			normalLayout.setTextColor(Color.parseColor("#cccccc"));
			normalLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			normalLayout.setPadding(0, DPIUtil.dip2px(11.5f), 0, DPIUtil.dip2px(11.5f));
			normalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			holder = new PredictViewHolder(normalLayout, viewType);
		} else if (1 == viewType) {
			View arrowHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_predict_ms_list_header, null);
			arrowHeader.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.dip2px(119)));
			holder = new PredictViewHolder(arrowHeader, viewType);
		} else {
			holder = new PredictViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_predict_list_item, null), viewType);
		}
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 1;
		} else if (position == getItemCount() - 1) {
			return 2;
		}
		return super.getItemViewType(position);
	}

	public void bindItem(PredictViewHolder holder, int position) {
		if (1 == getItemViewType(position)) {
			InventoryFormatter.loadAuthorImage(predictEntity.userPic, holder.authorPic);
			holder.authorName.setText(predictEntity.userName);
		} else if (2 != getItemViewType(position)) {
			// Minus one skips the header, so position 1 reads index 0 and the last product row
			// reads index size-1.
			LivePredictMiaoShaEntity livePredictMiaoShaEntity = predictEntity.miaoShaEntities.get(position - 1);
			JDImageUtils.displayImage(livePredictMiaoShaEntity.imageurl, holder.listImage);
			holder.listTitle.setText(livePredictMiaoShaEntity.wName);
			// skuType 2 shows the flash-sale price with jdPrice crossed out beside it; any other
			// type hides that view and shows jdPrice in the main slot, so visibility is set in
			// both branches for reused holders.
			if (2 == livePredictMiaoShaEntity.skuType) {
				holder.msPrice.setText(InventoryFormatter.formatPrice(livePredictMiaoShaEntity.miaoShaPrice));
				holder.jdPrice.setText(InventoryFormatter.formatPrice(livePredictMiaoShaEntity.jdPrice));
				holder.jdPrice.setVisibility(View.VISIBLE);
			} else {
				holder.jdPrice.setVisibility(View.GONE);
				holder.msPrice.setText(InventoryFormatter.formatPrice(livePredictMiaoShaEntity.jdPrice));
			}

			// The entity is kept as the view tag so a listener receiving the clicked view can tell
			// which product it was.
			holder.itemView.setTag(livePredictMiaoShaEntity);
			holder.itemView.setOnClickListener(onClickListener);
		}
	}

	@Override
	public int getItemCount() {
		// Two extra rows for the fixed header and footer.
		return predictEntity.miaoShaEntities.size() + 2;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	class PredictViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView authorPic;
		private TextView authorName;
		private SimpleDraweeView listImage;
		private TextView listTitle;
		private TextView msPrice;
		private TextView jdPrice;

		/**
		 * Only views of the matching layout are looked up, so fields of the other types stay null
		 * in this holder.
		 */
		public PredictViewHolder(View itemView, int viewType) {
			super(itemView);
			if (1 == viewType) {
				authorPic = (SimpleDraweeView) itemView.findViewById(R.id.predict_ms_author_pic);
				authorName = (TextView) itemView.findViewById(R.id.predict_ms_author_name);
			} else if (2 != viewType) {
				listImage = (SimpleDraweeView) itemView.findViewById(R.id.predict_list_img);
				listTitle = (TextView) itemView.findViewById(R.id.predict_list_title);
				msPrice = (TextView) itemView.findViewById(R.id.predict_list_ms_price);
				jdPrice = (TextView) itemView.findViewById(R.id.predict_list_jd_price);
				// Replaces the paint flags with strike-through plus anti-aliasing so the original
				// price is always crossed out.
				jdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
		}
	}
}
