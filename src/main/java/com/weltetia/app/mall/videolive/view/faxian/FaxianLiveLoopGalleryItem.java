/*
 * Binds a carousel row from a FaxianLiveLoopGalleryEntity: a mood background image behind a
 * looping gallery of its live entries. The gallery view is set up in a fixed order: first the
 * cursor dots, then the page sizes, margins and entry count, then an asynchronously attached data
 * source, then the page transformer. The data source, FaxianLiveLoopGalleryListener, reads the
 * entity's list through this item, so its pages and clicks follow the item's current data.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveLoopGalleryEntity;
import com.weltetia.app.mall.videolive.view.activity.FaxianLiveListActivity;
import com.weltetia.app.mall.videolive.view.widget.LoopGalleryCarouselFigureView;
import com.weltetia.app.mall.videolive.view.widget.LoopGalleryPageTransformer;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FaxianLiveLoopGalleryItem extends AListItem {

	@Override
	public int getLayoutId() {
		return R.layout.live_list_fx_loop_gallery;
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

	public void bindData(ViewHolder holder, Context context) {
		// A missing list or one with fewer than three entries returns before any view is touched,
		// so such a row stays as an earlier bind left it.
		if (data == null || ((FaxianLiveLoopGalleryEntity) data).liveList == null || ((FaxianLiveLoopGalleryEntity) data).liveList.size() < 3) {
			return;
		}

		FrameLayout loop_gallery_root_view = (FrameLayout) holder.getView(R.id.loop_gallery_root_view);
		// The root view fills the parent's width, and its height comes from the design value 384.
		loop_gallery_root_view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(384)));

		SimpleDraweeView sdv_atmosphere = (SimpleDraweeView) holder.getView(R.id.sdv_atmosphere);
		JDImageUtils.displayImage(((FaxianLiveLoopGalleryEntity) data).moodImg, sdv_atmosphere, new JDDisplayImageOptions().showImageOnLoading(R.drawable.live_default_nocut).showImageOnFail(R.drawable.live_default_nocut).showImageForEmptyUri(R.drawable.live_default_nocut), false);

		LoopGalleryCarouselFigureView loopGallery = (LoopGalleryCarouselFigureView) holder.getView(R.id.cfv_loop_gallery);
		loopGallery.setClipChildren(false);
		loopGallery.setCursor(DPIUtil.getWidthByDesignValue720(CFV_CURSOR_WIDTH), DPIUtil.getWidthByDesignValue720(CFV_CURSOR_HEIGHT), DPIUtil.getWidthByDesignValue720(CFV_CURSOR_INVIOLABLE), R.drawable.fx_live_banner_selected, R.drawable.fx_live_banner_normal);
		// The cast requires the row to be bound with a FaxianLiveListActivity context. The entry
		// count passed last is taken from the same list that the data source later reads.
		loopGallery.setupGallery((FaxianLiveListActivity) context, loop_gallery_root_view, DPIUtil.getWidthByDesignValue720(CFV_CURRENT_VIEW_WIDTH), DPIUtil.getWidthByDesignValue720(CFV_CURRENT_VIEW_HEIGHT), true, false, DPIUtil.getWidthByDesignValue720(CFV_LEFT_VIEW_MARGIN),
				DPIUtil.getWidthByDesignValue720(CFV_RIGHT_VIEW_MARGIN), ((FaxianLiveLoopGalleryEntity) data).liveList.size());
		//设置适配器
		loopGallery.setAdapterAsync(new FaxianLiveLoopGalleryListener(this, context));
		//设置轮播图切换动画
		loopGallery.setPageTransformer(new LoopGalleryPageTransformer());
	}

	/**
	 * Design values for the dot indicator, converted with DPIUtil at bind time.
	 */
	private static final int CFV_CURSOR_WIDTH = 10; //轮播图小点的宽度
	private static final int CFV_CURSOR_HEIGHT = 10; //轮播图小点的高度
	private static final int CFV_CURSOR_INVIOLABLE = 9; //轮播图小点间的间隔

	/**
	 * Size of the current page in design units; the conversion happens at bind time.
	 */
	private static final int CFV_CURRENT_VIEW_WIDTH = 546; //当前轮播图的宽度
	private static final int CFV_CURRENT_VIEW_HEIGHT = 298; //当前轮播图的高度

	/**
	 * Left and right margins passed to setupGallery, also in design units.
	 */
	private static final int CFV_LEFT_VIEW_MARGIN = 20;
	private static final int CFV_RIGHT_VIEW_MARGIN = 27;
}
