/*
 * Binds a row of two recommended cards from a list of FaxianLiveRecommendedEntity. Each card shows
 * an image, an optional slogan label and a name. Card one gets
 * FaxianLiveFirstRecommendedClickListener and card two gets
 * FaxianLiveSecondRecommendedClickListener; the two differ only in the suffix they add to the
 * tracked event.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveRecommendedEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class FaxianLiveTwoPicItem extends AListItem {

	@Override
	public int getLayoutId() {
		return R.layout.live_list_fx_two_pic;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(View view) {
		return newViewHolder(view);
	}

	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
		bindData((ViewHolder) holder, context);
	}

	public void bindData(ViewHolder holder, final Context context) {
		// Exactly two entries are required; a list of one or three binds nothing, and the row
		// keeps its earlier content.
		if (data == null || ((List<FaxianLiveRecommendedEntity>) data).size() != 2) {
			return;
		}

		RelativeLayout rl_first = (RelativeLayout) holder.getView(R.id.rl_first);
		SimpleDraweeView first_sdv = (SimpleDraweeView) holder.getView(R.id.first_sdv);
		TextView first_type = (TextView) holder.getView(R.id.first_type);
		TextView first_title = (TextView) holder.getView(R.id.first_title);

		RelativeLayout rl_second = (RelativeLayout) holder.getView(R.id.rl_second);
		SimpleDraweeView second_sdv = (SimpleDraweeView) holder.getView(R.id.second_sdv);
		TextView second_type = (TextView) holder.getView(R.id.second_type);
		TextView second_title = (TextView) holder.getView(R.id.second_title);

		final FaxianLiveRecommendedEntity first = ((List<FaxianLiveRecommendedEntity>) data).get(0);
		final FaxianLiveRecommendedEntity second = ((List<FaxianLiveRecommendedEntity>) data).get(1);

		// Each card is bound only when its entry is non-null. A null entry leaves that card's
		// views and click listener as an earlier bind set them.
		if(first != null){
			JDImageUtils.displayImage(first.imgUrl, first_sdv, new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut).showImageForEmptyUri(R.drawable.live_default_nocut), false);

			// An empty slogan hides the label instead of showing a blank one.
			if (TextUtils.isEmpty(first.slogan)) {
				first_type.setVisibility(View.GONE);
			} else {
				first_type.setVisibility(View.VISIBLE);
				first_type.setText(first.slogan);
			}

			first_title.setText(first.name);
			// The listener captures this entity, so each rebind attaches a new listener that
			// carries the new entity.
			rl_first.setOnClickListener(new FaxianLiveFirstRecommendedClickListener(this, context, first));
		}
		if(second != null){
			JDImageUtils.displayImage(second.imgUrl, second_sdv, new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut).showImageForEmptyUri(R.drawable.live_default_nocut), false);
			if (TextUtils.isEmpty(second.slogan)) {
				second_type.setVisibility(View.GONE);
			} else {
				second_type.setVisibility(View.VISIBLE);
				second_type.setText(second.slogan);
			}

			second_title.setText(second.name);
			rl_second.setOnClickListener(new FaxianLiveSecondRecommendedClickListener(this, context, second));
		}
	}

}
