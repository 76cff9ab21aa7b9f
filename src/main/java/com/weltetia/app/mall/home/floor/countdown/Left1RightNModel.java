package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1RightNFloorEntity;
import com.weltetia.app.mall.home.floor.parser.FloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorPanelUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;

import java.util.ArrayList;

/**
 * 左一图、右侧N图的楼层
 */
public final class Left1RightNModel extends BigBgFloorPresenter<Left1RightNFloorEntity, FloorParser, MallFloorPanelUI> {

	public Left1RightNModel(Class<Left1RightNFloorEntity> entityClass, Class<FloorParser> parserClass) {
		super(entityClass, parserClass);
	}

	/**
	 * 右图item个数
	 * @param rightItemCount
	 */
	public void setRightItemCount2(int rightItemCount) {
		// Non-positive counts are ignored, which keeps the right-height division nonzero when the
		// count is set through here. The limit adds 1 slot for the left image.
		if (rightItemCount > 0) {
			entity.setRightItemCount(rightItemCount);
			entity.setElementsSizeLimit(rightItemCount + 1);
		}
	}

	@Override
	protected void bindElements(HomeFloorNewElements elements) {
		MallFloorPanelUI ui = getUI();
		if (ui == null) {
			return;
		}
		ArrayList<HomeFloorNewElement> list = elements.getData();
		if (list == null) {
			return;
		}
		int elementsSizeLimit = entity.getLimitElementSize();
		if (!isElementSizeValid(list.size())) {
			return;
		}

		FloorType floorType = FloorType.fromElements(elements);
		// The loop is bounded by the limit rather than list.size(), so it relies on
		// isElementSizeValid.
		int itemAdapterCount = elementsSizeLimit;

		int rightItemCount = entity.getRightItemCount();
		// Padding is removed from both top and bottom. For example, a height of 400 with padding
		// 10 gives 380, and with 4 right items each gets 95.
		int viewHeight = entity.isUseBigBg() ? entity.getInnerLayoutHeight() : (entity.getLayoutPadding() == 0 ? entity.getLayoutHeight() : entity.getLayoutHeight() - entity.getLayoutPadding() * 2);
		int rightViewHeight = viewHeight / rightItemCount;
		int viewWidth = entity.getLayoutWidth();
		if (entity.isUseBigBg()) {
			viewWidth = viewWidth - entity.getInnerLayoutMarginLeft() - entity.getInnerLayoutMarginRight();
		}
		// The left image takes half the width unless the entity sets a left width. The right
		// column gets the remainder.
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
		int segmentWidth = entity.getItemDividerWidth();


		boolean hasPadding = entity.getLayoutPadding() != 0;
		// 有内边距时使用白色背景并四周留白
		if (hasPadding) {
			ui.setBackgroundResource(R.color.white);
			int padding = entity.getLayoutPadding();
			ui.setPadding(padding, padding, padding, padding);
		}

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
			int viewWidth2 = 0;
			if (i == startIndex) {
				viewWidth2 = leftViewWidth;
				viewHeight2 = viewHeight;
			} else {
				viewHeight2 = rightViewHeight;
				viewWidth2 = rightViewWidth;
				if (entity.getIsHaveDivider()) {
					viewWidth2 = viewWidth2 - segmentWidth;
					// With dividers, right items other than the first and the last lose one
					// divider of height. All right items lose one divider of width.
					if (i > startIndex + 1 && i != itemAdapterCount - 1) {
						viewHeight2 = rightViewHeight - segmentWidth;
					}
				}
			}

			if (isSeparated(i) || isImportFront) {
				// With a big background, separated items fall through to a plain item view.
				if (!entity.isUseBigBg()) {
					ui.addSeparatedItemView(model, entity.getSeparationParams(), viewWidth2, viewHeight2, i, null);
					continue;
				}
			}

			ui.addItemView(model, viewWidth2, viewHeight2, i, null);
		}
	}

	public int getImageBorderWidth() {
		return entity.getImageBorderWidth();
	}

	public int getImageBorderColor() {
		return entity.getImageBorderColor();
	}

}
