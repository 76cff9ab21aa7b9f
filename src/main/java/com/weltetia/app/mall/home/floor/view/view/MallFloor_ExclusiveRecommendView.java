/*
 * Builds a horizontally scrolling recommendation floor from data held by its presenter. A refresh
 * request is moved onto the main thread, and the rebuild there throws away the previous children.
 * The floor is hidden when there are fewer than two elements. Otherwise it is rebuilt as a
 * RecyclerView whose height comes from the presenter, with an adapter over the presenter's
 * elements and a header that shows a logo image or falls back to a text title. Spacing between
 * items is added by the inner item decoration, and leaving the idle scroll state sends an
 * analytics event.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.mvp.engine.ExclusiveRecommendEngine;
import com.weltetia.app.mall.home.floor.mvp.presenter.ExclusiveRecommendPresenter;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveRecommendEntity;
import com.weltetia.app.mall.home.floor.view.adapter.ExclusiveRecommendAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IExclusiveRecommendFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.personel.view.HorizontalRecyclerView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_ExclusiveRecommendView extends MallBaseFloor<ExclusiveRecommendPresenter> implements IExclusiveRecommendFloorUI {
	public MallFloor_ExclusiveRecommendView(Context context) {
		super(context);
	}

	public MallFloor_ExclusiveRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExclusiveRecommendPresenter createPresenter() {
		return new ExclusiveRecommendPresenter(ExclusiveRecommendEntity.class, ExclusiveRecommendEngine.class);
	}

	@Override
	protected void doSomethingBeforeInitInSubThread() {
		super.doSomethingBeforeInitInSubThread();
	}

	@Override
	public void refreshExclusiveRecommendView() {
		// The method name is handed to postToMainThread as a string, so this string and the name
		// of the method below must stay in step.
		postToMainThread("refreshExclusiveRecommendViewOnMainThread", null);
	}

	public void refreshExclusiveRecommendViewOnMainThread() {
		// Each refresh rebuilds the floor from scratch, so old children are dropped first. If the
		// presenter is null, the floor is left empty but visible.
		removeAllViews();

		if(getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}

		final ExclusiveRecommendPresenter presenter = getPresenter();
		if (presenter == null) {
			return;
		}
		// With zero or one element the whole floor collapses to GONE rather than showing a lone
		// card; two or more elements go on to build the strip.
		if (presenter.getElements().size() < 2) {
			setVisibility(View.GONE);
			return;
		}




		HorizontalRecyclerView hlvLayout = new HorizontalRecyclerView(getContext());

		// 容易定高度
		RelativeLayout.LayoutParams indexLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, presenter.getmRecyclerHeight());

		hlvLayout.setLayoutParams(indexLayoutParams);
		hlvLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// The decoration gets the gap width once, computed from design value 20; see
		// SpaceItemDecoration for which positions receive it.
		hlvLayout.addItemDecoration(new SpaceItemDecoration(DPIUtil.getWidthByDesignValue750(20)));


		ExclusiveRecommendAdapter adapter = new ExclusiveRecommendAdapter(getContext(), presenter.getElements());

		// The header is created fresh on every refresh, so its image load and listener are started
		// again each time.
		adapter.setHeaderView(getHeaderView());

		hlvLayout.setAdapter(adapter);
		addView(hlvLayout);

		hlvLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This fires on every change into a non-idle state, so one fling can report twice:
				// once for dragging and once for settling.
				if (newState != RecyclerView.SCROLL_STATE_IDLE) {
					//Viewgroup滑动埋点
					JDMtaUtils.sendCommonData(getContext(), "Home_SpecialRecomFloorSlide", presenter.getSourceValue(), "",
							getContext(), "", "", "", "Home_Main");
				}
			}
		});
	}

	private View getHeaderView() {
		RelativeLayout rlLayout = new RelativeLayout(getContext());

		// RecyclerView.LayoutParams are used because the header becomes an item of the recycler,
		// 92 design units wide and as tall as the strip.
		RecyclerView.LayoutParams rllayoutParams = new RecyclerView.LayoutParams(DPIUtil.getWidthByDesignValue750(92), ViewGroup.LayoutParams.MATCH_PARENT);
		rlLayout.setLayoutParams(rllayoutParams);

		final TextView tvTitle = new TextView(getContext());
		RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setTextSize(15);
		// A width of one em with up to four lines makes the title wrap roughly one character per
		// line, so a short name reads vertically.
		tvTitle.setMaxEms(1);
		tvTitle.setMaxLines(4);
		tvTitle.setLayoutParams(tvLayoutParams);
		tvTitle.setIncludeFontPadding(false);
		rlLayout.addView(tvTitle);

		// The logo is centered over the title in the same spot; the load listener below decides
		// which one of them stays visible.
		final SimpleDraweeView logoDraweeView = new SimpleDraweeView(getContext());
		RelativeLayout.LayoutParams tvLogoLayoutParams = new RelativeLayout.LayoutParams(
				DPIUtil.getWidthByDesignValue750(32), DPIUtil.getWidthByDesignValue750(152));
		tvLogoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
		rlLayout.addView(logoDraweeView, tvLogoLayoutParams);
		// With no presenter, no image is requested and neither listener branch runs, so both views
		// keep their default visibility and the title stays empty.
		if (getPresenter() != null) {
			FloorImageLoader.displayImageWithListener(logoDraweeView, getPresenter().getLogoUrl(), new JDSimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
					tvTitle.setVisibility(View.VISIBLE);
					logoDraweeView.setVisibility(View.GONE);

					// The fallback string resource is used whenever the presenter's show name is
					// null or empty.
					tvTitle.setText(TextUtils.isEmpty(getPresenter().getShowName())
							? getContext().getString(R.string.home_exclusiveRecommend_showname) : getPresenter()
									.getShowName());
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap temp) {
					tvTitle.setVisibility(View.GONE);
					logoDraweeView.setVisibility(View.VISIBLE);
				}
			});
		}

		return rlLayout;
	}

	/**
	 * Only the left edge is offset, so the gaps fall between neighbouring items and nothing is
	 * added after the last one.
	 */
	class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Positions 0 and 1 get no left offset. From position 2 on, each item gets space on
			// its left, so for example position 2 is pushed right of position 1 by the design-20
			// gap.
			if (parent.getChildPosition(view) > 1 ) {
				outRect.left = space;
			}
		}

	}
}
