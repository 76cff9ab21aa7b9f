/*
 * Lays out a horizontal row of jump entries whose middle one may be a taller icon. Each entry is
 * sized from configured widths designed against a 720-wide layout, or from an even split of the
 * screen width. refreshElements reads the floor entity, which the setters fill, and pushes images,
 * sizes, text, colours and jump targets into the UI. A single-element limit instead shows one
 * entry through showJumpEntry. Multi-element binding passes the index returned by each bindJump
 * call into the next call.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorItemEntity;
import com.weltetia.app.mall.home.floor.parser.LinearWithCenterIconFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorJumpDataUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class LinearWithCenterIconFloorPresenter extends BaseFloorPresenter<LinearWithCenterIconFloorEntity, LinearWithCenterIconFloorParser, FloorJumpDataUI>
{
	public LinearWithCenterIconFloorPresenter(Class<LinearWithCenterIconFloorEntity> entityClass, Class<LinearWithCenterIconFloorParser> parserClass) {
		super(entityClass, parserClass);
	}

	/* 刷新数据 */
	@Override
	protected final void refreshElements(HomeFloorNewModel model, HomeFloorNewElements homeFloorNewElements) {
		FloorJumpDataUI floorJumpDataUI = getUI();
		if(floorJumpDataUI == null) {
			return;
		}

		// The floor is reported shown before the item checks, so this happens even when nothing is
		// bound below.
		floorJumpDataUI.onFloorShown();

		List<LinearWithCenterIconFloorItemEntity> itemEntities = floorEntity.getItemEntityList();
		if(itemEntities == null) {
			return;
		}

		int itemEntitySize = itemEntities.size();
		int limitSize = floorEntity.getLimitElementSize();
		// Fewer items than the configured limit means nothing is bound.
		if(itemEntitySize < limitSize) {
			return;
		}

		ArrayList<Integer> itemsWidthsBy720Design = floorEntity.getItemWidthBy720Design();

		// With a limit of one, only the first item is shown. It uses the full screen width unless
		// a first design width is set, and its height fits either the icon or a linear item.
		if(limitSize == 1) {
			// 单个元素
			int itemWidth = DPIUtil.getWidth();
			if(itemsWidthsBy720Design != null && !itemsWidthsBy720Design.isEmpty()) {
				itemWidth = DPIUtil.getWidthByDesignValue720(itemsWidthsBy720Design.get(0));
			}

			LinearWithCenterIconFloorItemEntity itemEntity = itemEntities.get(0);
			if(itemEntity != null) {
				int itemHeight = Math.max(floorEntity.getCenterIconHeightBy720Design(), floorEntity.getLinearItemHeightBy720Design());
				floorJumpDataUI.showJumpEntry(itemEntity.getImg(), itemWidth, itemHeight, itemEntity.getJumpEntity());
			}
			return;
		}

		// 多个元素：未配置宽度时平分屏幕宽度
		int itemWidth = -1;
		if(itemsWidthsBy720Design == null || itemsWidthsBy720Design.isEmpty()) {
			// Integer division, e.g. a screen width of 1080 over 5 items gives 216 per item.
			int itemWidthInt = DPIUtil.getWidth() / itemEntitySize;
			itemWidth = itemWidthInt;
		} else if(itemsWidthsBy720Design.size() < itemEntitySize) {
			return;
		}

		// 每次绑定返回下一次绑定使用的值
		int jumpEntryIndex = 0;
		for(int i = 0; i < itemEntitySize; i++) {
			LinearWithCenterIconFloorItemEntity itemEntity = itemEntities.get(i);
			// 数量 > 1时
			if(itemsWidthsBy720Design != null && itemsWidthsBy720Design.size() > i) {
				itemWidth = DPIUtil.getWidthByDesignValue720(itemsWidthsBy720Design.get(i));
			}
			String txt = itemEntity.getShowName();
			int itemHeight = floorEntity.getLinearItemHeightBy720Design();

			// 绘制中间icon
			// itemEntities.size()为奇数 && i == itemEntities.size() / 2，i从0开始，中间位置使用icon高度且不显示文字
			if(itemEntitySize % 2 != 0 && i == itemEntitySize / 2) {
				itemHeight = floorEntity.getCenterIconHeightBy720Design();
				txt = null;
			}

			// The returned value becomes the index passed with the next item.
			jumpEntryIndex = floorJumpDataUI.bindJump(itemEntity.getImg(), itemWidth, itemHeight, txt, itemEntity.getTitleTxtColor(),
					itemEntity.getBgColor(), itemEntity.getJumpEntity(), i, jumpEntryIndex);
		}
	}

	/**
	 * The setters write straight into the floor entity that refreshElements reads, so they take
	 * effect on the next refresh.
	 */
	public final void setCenterIconHeightBy720Design(int height) {
		floorEntity.setCenterIconHeightBy720Design(height);
	}

	public final void setLinearItemHeightBy720Design(int height) {
		floorEntity.setLinearItemHeightBy720Design(height);
	}

	public final void setItemsWidthsBy720Design(ArrayList<Integer> mItemsWidthsBy720Design) {
		floorEntity.setItemsWidthsBy720Design(mItemsWidthsBy720Design);
	}

	public final void setElementsSizeLimit(int limit) {
		floorEntity.setElementsSizeLimit(limit);
	}

	public final float getItemTextSizePx() {
		return floorEntity.getItemTextSizePx();
	}

	public final int getItemDefaultTextColor() {
		return floorEntity.getItemDefaultTextColor();
	}
}
