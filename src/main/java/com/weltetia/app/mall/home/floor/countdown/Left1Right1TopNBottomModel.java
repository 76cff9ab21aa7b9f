/*
 * Lays out a floor with one tall item on the left and, on the right, one top item above a row of N
 * bottom items. bindElements derives each item's width and height from the entity's layout size,
 * from the inner margins when a big background is used, and from any fixed left width or top
 * height. It then adds one view per element to the section UI. With a big background, element 0 is
 * skipped and layout starts at index 1. The bottom width is divided by the entity's right-bottom
 * count, so that count must be non-zero when binding.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TopNBottomFloorEntity;
import com.weltetia.app.mall.home.floor.parser.FloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorSectionUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;

import java.util.ArrayList;

/**
 * 左一图，右侧上一图、下N图的楼层
 */
public final class Left1Right1TopNBottomModel extends BigBgFloorPresenter<Left1Right1TopNBottomFloorEntity, FloorParser, MallFloorSectionUI> {

	public Left1Right1TopNBottomModel(Class<Left1Right1TopNBottomFloorEntity> entityClass, Class<FloorParser> parserClass) {
		super(entityClass, parserClass);
	}

	/**
	 * 右图底部item个数
	 * @param rightBottomItemCount
	 */
	public void setRightBottomItemCount2(int rightBottomItemCount) {
		// Non-positive counts are ignored. The limit is the count plus 2 for the left and
		// right-top items, so 3 bottom items give a limit of 5.
		if (rightBottomItemCount > 0) {
			entity.setRightBottomItemCount(rightBottomItemCount);
			entity.setElementsSizeLimit(rightBottomItemCount + 2);
		}
	}

	@Override
	protected void bindElements(HomeFloorNewElements elements) {
		MallFloorSectionUI ui = getUI();
		if (ui == null) {
			return;
		}
		ArrayList<HomeFloorNewElement> list = elements.getData();
		if (list == null) {
			return;
		}
		int elementsSizeLimit = entity.getLimitElementSize();
		// The loop below runs to the limit rather than to list.size(), so it depends on this size
		// check to stay in range.
		if (!isElementSizeValid(list.size())) {
			return;
		}

		FloorType floorType = FloorType.fromElements(elements);
		int itemAdapterCount = elementsSizeLimit;

		int rightBottomItemCount = entity.getRightBottomItemCount();
		int viewHeight = getContentHeight();
		// By default the right-top item takes half the content height, and a non-zero configured
		// top height replaces that. The bottom row gets the rest, so a height of 300 with a top of
		// 120 leaves 180.
		int rightTopViewHeight = viewHeight / 2;
		int viewHeight3 = entity.getRightTopItemHeight();
		if (viewHeight3 != 0) {
			rightTopViewHeight = viewHeight3;
		}
		int segmentWidth = entity.getItemDividerWidth();



		int rightBottomViewHeight = viewHeight - rightTopViewHeight;
		int viewWidth = entity.getLayoutWidth();
		if (entity.isUseBigBg()) {
			viewWidth = viewWidth - entity.getInnerLayoutMarginLeft() - entity.getInnerLayoutMarginRight();
		}
		// The left item defaults to half of the usable width unless a fixed left width is set. The
		// right column then gets the remainder.
		int leftViewWidth = viewWidth / 2;
		int leftViewWidth2 = entity.getLeftItemWidth();
		if (leftViewWidth2 != 0) {
			leftViewWidth = leftViewWidth2;
		}

		int rightViewWidth = entity.getLayoutWidth();
		if (entity.isUseBigBg()) {
			rightViewWidth = rightViewWidth - entity.getInnerLayoutMarginLeft() - entity.getInnerLayoutMarginRight();
		}
		rightViewWidth = (rightViewWidth - leftViewWidth);
		// Each bottom item gets an equal integer share of the right width; a right width of 400
		// with 4 items gives 100 each, before the divider is subtracted.
		int rightBottomViewWidth = rightViewWidth / rightBottomItemCount;
		int startIndex = 0;

		if (entity.isUseBigBg()) {
			startIndex = 1;
		}
		for (int i = startIndex; i < itemAdapterCount; i++) {
			HomeFloorNewElement model = list.get(i);
			FloorHelper.applySeparationStyle(floorType, entity);
			FloorHelper.applyItemSeparationStyle(floorType, entity, i);
			FloorParser.bindSeparationParams(model, entity, i);

			boolean isImportFront = isImportFront(i);
			boolean isImportNext = isImportNext(i);

			if (isImportFront || isImportNext) {
				FloorHelper.applyImageStyle(floorType, entity, i);
			}
			int viewHeight2 = 0;
			int viewWidth2 = rightBottomViewWidth;
			viewWidth2 = viewWidth2 - segmentWidth;
			// The first item is the full-height left column. The second is the right-top item,
			// with the divider taken off its width and height. Later items are bottom items whose
			// width is their share minus the divider.
			if (i == startIndex) {
				viewHeight2 = viewHeight;
				viewWidth2 = leftViewWidth;
			} else if (i == startIndex + 1) {
				viewHeight2 = rightTopViewHeight - segmentWidth;
				viewWidth2 = rightViewWidth - segmentWidth;
			} else {
				viewHeight2 = rightBottomViewHeight;
			}

			// Separated items get a separation view only when there is no big background; with
			// one, they fall through to a plain item view.
			if (isSeparated(i) || isImportFront) {
				if (!entity.isUseBigBg()) {
					ui.addSeparatedItemView(model, entity.getSeparationParams(), viewWidth2, viewHeight2, i, segmentWidth);
					continue;
				}
			}
			ui.addItemView(model, viewWidth2, viewHeight2, i, segmentWidth);
		}
	}

	/**
	 * Big-background floors use the inner layout height; all others use the full layout height.
	 */
	private int getContentHeight() {
		int height;
		if (entity.isUseBigBg()) {
			height = entity.getInnerLayoutHeight();
		} else {
			height = entity.getLayoutHeight();
		}
		return height;
	}
}
