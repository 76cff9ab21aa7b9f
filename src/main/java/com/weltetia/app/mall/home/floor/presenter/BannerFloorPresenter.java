/*
 * Serves a carousel floor. It answers the pager adapter's questions (item count, image URL per
 * position, clicks and image options) from the bound floor entity. It also feeds the UI the
 * padding, tracking ids, view sizes and animation choice. FloorPresenter.bindFloorData has the
 * binder fill the entity and then calls onFloorBound here, which sizes the per-item loaded flags
 * from the entity's temporary item list. Exposure and click reports both go through the shared
 * ScrollDepthTracker, keyed by floor id and the position's source value.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.model.entity.BannerFloorEntity;
import com.weltetia.app.mall.home.floor.parser.BannerFloorParser;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.skin.SkinChangeable;
import com.weltetia.app.mall.home.floor.skin.SkinSource;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallBannerFloorUI;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Banner floor presenter
 * 轮播楼层，presenter
 */
public class BannerFloorPresenter extends
				 FloorPresenter<BannerFloorEntity, BannerFloorParser, IMallBannerFloorUI>
		implements SkinChangeable, CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {

	public BannerFloorPresenter(Class<BannerFloorEntity> floorBeanClass, Class<BannerFloorParser> floorBinderClass) {
    	super(floorBeanClass, floorBinderClass);
	}

	@Override
	public int getCount() {
		return floorEntity.getItemListSize();
	}

	@Override
	public String getImageUrl(int position) {
		HomeFloorNewElement commercial = floorEntity.getItemByPosition(position);
		// A position with no element yields null. Otherwise the element image is resolved through
		// SkinChangeController with the entity cast to SkinSource, so the entity class must
		// implement SkinSource.
		return commercial == null ? null : SkinChangeController.getNoSkinUrlFromSource((SkinSource) floorEntity, position, commercial.getImg());
	}

	@Override
	public void onClick(int position) {
		// A click is dropped when no UI is attached or when the position has no element.
		IMallBannerFloorUI mallFloorBannerUI = (IMallBannerFloorUI) getUI();
		if (mallFloorBannerUI != null) {
			HomeFloorNewElement commercial = floorEntity.getItemByPosition(position);
			if (commercial != null) {
				mallFloorBannerUI.onClick(commercial);
			}
		}
	}

	@Override
	public JDDisplayImageOptions getJDDisplayImageOptions() {
		return HomeImageLoader.getJDDisplayImageOptions();
	}

	@Override
	protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements subFloorModels) {
		super.onFloorBound(floorModel, subFloorModels);
		IMallBannerFloorUI mallFloorBannerUI = (IMallBannerFloorUI) getUI();
		if (mallFloorBannerUI != null) {
			mallFloorBannerUI.addFloorMaiDianData(floorEntity.getFloorId(), floorEntity.getEventId());
			// The same padding narrows the flip-image width further down, so both use one set of
			// values.
			BannerFloorEntity.CarouselPagePadding padding = floorEntity.getCarouselPagePadding();
			mallFloorBannerUI.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			// 初始化标记
			// Initialize the flags
			int size = floorEntity.getTmpItemListSize();
			// The flags are sized from the temporary list, not getItemListSize, so positions given
			// to markItemLoaded count against that list.
			initItemFlags(size);
			mallFloorBannerUI.initViewData(floorEntity.getLayoutHeight(), floorEntity.getCursorMarginBottom(), floorEntity.getScrollDuration());
			// Both a second and a third image are needed for the animated view; otherwise any
			// entry animation is cleared first.
			if(hasAnimationImages()){
				mallFloorBannerUI.initAnimView(hasEntranceAnimation());
			}else {
				mallFloorBannerUI.clearEntryAnim();
				// 显示翻牌的样式
				// Show the flip-card style
				if(size == 1){
					// This runs only for exactly one item. For example, a layout width of 720 with
					// left and right padding of 20 gives a flip image 680 wide.
					FlickImageHelper.showFlickImage(
							mallFloorBannerUI,
							floorEntity,
							floorEntity.getItemByTmpPosition(0),
							0,
							floorEntity.getLayoutWidth() - padding.left - padding.right);
				}
			}
		}
	}


	public void reportBannerClick(int position){
		// This makes the same tracker call with the same arguments as reportExposure, so the
		// tracker receives clicks and exposures as identical events.
		ScrollDepthTracker.getInstance().countEvent(floorEntity.getFloorId(), floorEntity.getSourceValue(position));
	}

	/**
	 * Counts the picture at position as seen, under the record that addFloorMaiDianData
	 * registered for this floor.
	 */
	public void reportExposure(int position) {
		ScrollDepthTracker.getInstance().countEvent(floorEntity.getFloorId(), floorEntity.getSourceValue(position));
	}

	public int getSlideInterval() {
		// The interval is fixed at 4000 ms and does not come from the entity.
		return 4 * 1000;
	}
	public boolean isAutoPlay() {
		return floorEntity.isAutoPlay();
	}

	public boolean isCarousel()
	{
		return floorEntity.isCarousel();
	}

	public int getCursorWidth() {
		return floorEntity.getCursorWidth();
	}
	public int getCursorHeight() {
		return floorEntity.getCursorHeight();
	}
	public int getCursorSpace() {
		return floorEntity .getCursorSpace();
	}
	public int getNormalResource() {
		return floorEntity.getNormalResource();
	}
	public int getLightResource() {
		return floorEntity.getLightResource();
	}

	public void setCarouselPagePadding(int left, int top, int right, int bottom) {
		floorEntity.setCarouselPagePadding(left, top, right, bottom);
	}
	public void setScrollDuration(int scrollDuration) {
		floorEntity.setScrollDuration(scrollDuration);
	}

	public boolean hasAnimationImages() {
		// The result is true only when img2 and img3 are both non-empty; if either is empty it is
		// false.
		return TextUtils.isEmpty(floorEntity.getImg2()) ? false : !TextUtils.isEmpty(floorEntity.getImg3());
	}
	public boolean hasEntranceAnimation() {
		// The entrance animation also needs the animation images and an entranceAnimation value of
		// exactly 1.
		return hasAnimationImages() ?
				floorEntity.getEntranceAnimation() == 1 : false;
	}
	public String getSecondImageUrl() {
		return floorEntity.getImg2();
	}
	public String getThirdImageUrl() {
		return floorEntity.getImg3();
	}
	public String getModelId()
	{
		return floorEntity.getModelId();
	}
	@Override
	public int getLayoutWidth() {
		// This uses the screen width rather than the entity's layout width, minus horizontal
		// padding. For example, 1080 - 24 - 24 = 1032.
		int width = DPIUtil.getWidth();
		BannerFloorEntity.CarouselPagePadding padding = floorEntity.getCarouselPagePadding();
		width = width - padding.left - padding.right;
		return width;
	}
	
	public void resetItemList() {
		// The entity rebuilds its item list from the temporary copy it holds.
		floorEntity.resetItemListFromTmp();
	}

	public int getExposalUrlCount() {
		return floorEntity.getExposalUrlSize();
	}

	public String getExposalUrl(int position) {
		return floorEntity.getExposalUrl(position);
	}

	/**
	* @Description: 是否首页轮播图楼层
	* @return boolean
	*/
	public boolean isBannerFloor() {
		String floorId = getFloorId();
		// A null or empty floor id returns false before the BANNERID comparison.
		return StringUtil.isEmpty(floorId) ? false : BannerFloorEntity.BANNERID.equals(floorId);
	}

	@Override
	public boolean isFloorCanStartSkinChange() {
		return floorEntity.isFloorCanStartSkinChange();
	}

	public SkinSource getSkinChangeEntity() {
		// This uses the same SkinSource cast as getImageUrl.
		return (SkinSource) floorEntity;
	}

	public String getSlideEventId() {
		return floorEntity.getSlideEventId();
	}
}
