/*
 * Lays out a three-card product floor side by side across a 750-unit design width. On refresh,
 * which runs on the main thread, each of the three cards is built and added to this layout. A card
 * is filled only when its presenter entity exists and has at least three pictures: a title, a
 * large picture, and two small ones. A filled card also gets a click that jumps to the entity's
 * target and records a click event. The card views are built in code by generateItemView and
 * reached through a small holder that is not kept after the refresh.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.mvp.engine.ItemListEngine;
import com.weltetia.app.mall.home.floor.mvp.presenter.ItemListPresenter;
import com.weltetia.app.mall.home.floor.model.entity.ItemListFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_ItemList extends MallBaseFloor<ItemListPresenter> implements IMallFloorUI {
	/**
	 * Holds references to one card's views only while that card is being filled during a refresh.
	 */
	private static class ViewHolder {
		public RelativeLayout itemView;
		public SimpleDraweeView bigPicView;
		public SimpleDraweeView leftPicView;
		public SimpleDraweeView rightPicView;
		public TextView titleView;
	}

	public MallFloor_ItemList(Context context) {
		super(context);
	}

	public MallFloor_ItemList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallFloor_ItemList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected ItemListPresenter createPresenter() {
		return new ItemListPresenter(ItemListFloorEntity.class, ItemListEngine.class);
	}

	@Override
	public void onRefreshView() {
		postToMainThread("onRefreshViewOnMainThread", null);
	}

	@Override
	protected void onRefreshViewOnMainThread() {
		final ItemListPresenter presenter = getPresenter();
		if (presenter == null) {
			return;
		}

		// There are exactly three cards, with the index selecting both the presenter entity and
		// the card's horizontal slot in generateItemView.
		for (int i = 0; i < 3; i++) {
			ViewHolder viewHolder = generateItemView(i);
			final PureSimpleEntity pureSimpleEntity = presenter.getPureSimpleEntity(i);
			// generateItemView never returns null and has already added the card, so an entity
			// that is null or has fewer than three pictures leaves a blank white card with no
			// click.
			if (viewHolder != null && pureSimpleEntity != null && pureSimpleEntity.picList.size() > 2) {
				viewHolder.titleView.setText(TextUtils.isEmpty(pureSimpleEntity.title) ? getResources().getString(
						R.string.home_selection_for_you) : pureSimpleEntity.title);
				// Picture 0 is the large centered image, and pictures 1 and 2 fill the bottom-left
				// and bottom-right slots.
				FloorImageLoader.displayImage(viewHolder.bigPicView, pureSimpleEntity.picList.get(0));
				FloorImageLoader.displayImage(viewHolder.leftPicView, pureSimpleEntity.picList.get(1));
				FloorImageLoader.displayImage(viewHolder.rightPicView, pureSimpleEntity.picList.get(2));
				viewHolder.itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pureSimpleEntity.jump != null) {
							JumpUtil.execJump(getContext(), pureSimpleEntity.jump, 1);
							// Inside the anonymous listener, getClass() resolves to the listener's
							// class, so that name is what gets reported.
							JDMtaUtils.onClickWithPageId(getContext(), "Home_GoodList", getClass().getName(), pureSimpleEntity.jump.getSrv(), "Home_Main");
						}
					}
				});
			}
		}
	}

	private ViewHolder generateItemView(int position) {
		ViewHolder viewHolder = new ViewHolder();

		int itemWidth = 0;
		int marginLeftWidth = 0;
		// Slot widths and left margins tile the 750 design width with 2-unit gaps: card 0 spans
		// 0–248, card 1 spans 250–500, and card 2 spans 502–750.
		if (position == 0) {
			itemWidth = DPIUtil.getWidthByDesignValue750(248);
			marginLeftWidth = 0;
		} else if (position == 1) {
			itemWidth = DPIUtil.getWidthByDesignValue750(250);
			marginLeftWidth = DPIUtil.getWidthByDesignValue750(250);
		} else {
			itemWidth = DPIUtil.getWidthByDesignValue750(248);
			marginLeftWidth = DPIUtil.getWidthByDesignValue750(502);
		}

		RelativeLayout.LayoutParams layoutParams = null;
		// Every card is 380 units tall and pinned to the floor's bottom, so the three cards share
		// a bottom edge.
		layoutParams = new RelativeLayout.LayoutParams(itemWidth, DPIUtil.getWidthByDesignValue750(380));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		layoutParams.leftMargin = marginLeftWidth;
		viewHolder.itemView = new RelativeLayout(getContext());
		viewHolder.itemView.setBackgroundColor(Color.WHITE);
		addView(viewHolder.itemView, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DPIUtil.getWidthByDesignValue750(90));
		viewHolder.titleView = new TextView(getContext());
		viewHolder.titleView.setPadding(DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(18),
				DPIUtil.getWidthByDesignValue750(20), 0);
		viewHolder.titleView.setTextColor(Color.parseColor("#111111"));
		viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(28));
		viewHolder.titleView.setMaxLines(2);
		viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
		viewHolder.titleView.setIncludeFontPadding(false);
		viewHolder.itemView.addView(viewHolder.titleView, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(176),
				DPIUtil.getWidthByDesignValue750(176));
		// A top margin of 90 matches the title's height, which places the large picture directly
		// below the title band.
		layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(90);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		viewHolder.bigPicView = new SimpleDraweeView(getContext());
		viewHolder.bigPicView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		viewHolder.itemView.addView(viewHolder.bigPicView, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(80),
				DPIUtil.getWidthByDesignValue750(80));
		// The small pictures sit 15 units up from the card bottom, which puts their tops at 95
		// units from the bottom.
		layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(39);
		layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(15);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		viewHolder.leftPicView = new SimpleDraweeView(getContext());
		viewHolder.leftPicView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		viewHolder.itemView.addView(viewHolder.leftPicView, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(80),
				DPIUtil.getWidthByDesignValue750(80));
		layoutParams.rightMargin = DPIUtil.getWidthByDesignValue750(39);
		layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(15);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		viewHolder.rightPicView = new SimpleDraweeView(getContext());
		viewHolder.rightPicView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		viewHolder.itemView.addView(viewHolder.rightPicView, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(14),
                DPIUtil.getWidthByDesignValue750(8));
		// A bottom margin of 100 puts the 8-unit triangle just above the small pictures, whose
		// tops are at 95.
		layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(100);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		SimpleDraweeView triangleImageView = new SimpleDraweeView(getContext());
		triangleImageView.setBackgroundResource(R.drawable.home_triangle_up);
		viewHolder.itemView.addView(triangleImageView, layoutParams);

		// This translucent overlay is added last, so it is drawn over the card's lower band. It
		// spans 10 to 100 units up from the bottom and 10 to 238 across, covering both small
		// pictures.
		layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(228),
				DPIUtil.getWidthByDesignValue750(90));
		layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(10);
		layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(10);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		View btnView = new View(getContext());
		btnView.setBackgroundColor(Color.parseColor("#33d8d8d8"));
		viewHolder.itemView.addView(btnView, layoutParams);

		return viewHolder;
	}
}
