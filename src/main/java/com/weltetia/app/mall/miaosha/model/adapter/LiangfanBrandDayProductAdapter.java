/*
 * Builds one row view per product from a list of LiangfanProductEntity: getCount gives the row
 * count, and createItemView inflates a fresh item layout and fills in the prices, the thumbnail
 * and a sold-out marker.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class LiangfanBrandDayProductAdapter {

	private List<LiangfanProductEntity> mList;

	public LiangfanBrandDayProductAdapter(List<LiangfanProductEntity> data) {
		this.mList = data;
	}

	public final int getCount() {
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}


	/**
	 * Needs a non-null list and 0 <= position < getCount(), and inflates a new view on every call.
	 */
	public final View createItemView(int position) {
		View view = ImageUtil.inflate(R.layout.miaosha_liangfan_brandday_product_item, null);

		LiangfanProductEntity entity = mList.get(position);

		TextView tvMiaoShaPrice = (TextView) view
				.findViewById(R.id.id_miaosha_liangfan_brandday_item_miaosha_price_tv);
		tvMiaoShaPrice.setText(entity.getMiaoShaPrice());

		TextView tvJDPrice = (TextView) view
				.findViewById(R.id.id_miaosha_liangfan_brandday_item_jd_price_tv);
		tvJDPrice.setText(entity.getJdPrice());
		// setFlags replaces all existing paint flags, leaving only strike-through and
		// anti-aliasing.
		tvJDPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		SimpleDraweeView ivProdThumb = (SimpleDraweeView) view
				.findViewById(R.id.id_miaosha_liangfan_brandday_item_image);

        JDImageUtils.displayImage(entity.imageurl, ivProdThumb);

		SimpleDraweeView ivSoldout = (SimpleDraweeView) view
				.findViewById(R.id.id_miaosha_liangfan_brandday_item_sold_out_image);

		// Only the exact string "false" shows the marker; null or any other value hides it.
		if ("false".equals(entity.miaoSha)) {
			ivSoldout.setVisibility(View.VISIBLE);
		} else {
			ivSoldout.setVisibility(View.GONE);
		}

		return view;
	}

}
