/*
 * Lays out a floor with one left item and N items stacked in a right column. renderElements works
 * out the usable height and width: inner values with a big background, otherwise the layout size
 * minus any padding. The left item gets half the width by default or a configured width, and the
 * right column height is split evenly over the right-item count. One view is added per element,
 * and element 0 is skipped when a big background is used. A non-zero padding also switches the UI
 * to a white background. The other public methods pass settings straight to the floor entity,
 * which the layout reads at render time.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1RightNFloorEntity;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.config.FloorHelper.ImagePos;
import com.weltetia.app.mall.home.floor.presenter.BigBgFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1RightNFloorUI;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;

import java.util.ArrayList;

/**
 * 左一图、右侧N图的楼层
 */
public final class Left1RightNModel extends BigBgFloorPresenter<Left1RightNFloorEntity, FloorBinder, IMallLeft1RightNFloorUI> {

	public Left1RightNModel(Class<Left1RightNFloorEntity> entityClass, Class<FloorBinder> parserClass) {
		super(entityClass, parserClass);
	}

	/**
	 * 右图item个数
	 * @param rightItemCount
	 */
	public void setRightItemCount2(int rightItemCount) {
		// Non-positive counts are ignored. The limit is the count plus one for the left item, so 3
		// right items give a limit of 4.
		if (rightItemCount > 0) {
			floorEntity.setRightItemCount(rightItemCount);
			floorEntity.setElementsSizeLimit(rightItemCount + 1);
		}
	}

	@Override
	protected void renderElements(HomeFloorNewElements elements) {
		IMallLeft1RightNFloorUI ui = getUI();
		if (ui == null) {
			return;
		}
		ArrayList<HomeFloorNewElement> list = elements.getData();
		if (list == null) {
			return;
		}
		int elementsSizeLimit = floorEntity.getLimitElementSize();
		if (!isOverItemLimit(list.size())) {
			return;
		}

		FloorType floorType = FloorType.fromElements(elements);
		// The loop is bounded by the limit rather than list.size(), so it relies on
		// isOverItemLimit.
		int itemAdapterCount = elementsSizeLimit;

		int rightItemCount = floorEntity.getRightItemCount();
		// Padding is subtracted from both top and bottom; a layout height of 400 with padding 10
		// gives 380.
		int viewHeight = floorEntity.isUseBigBg() ? floorEntity.getInnerLayoutHeight() : (floorEntity.getLayoutPadding() == 0 ? floorEntity.getLayoutHeight() : floorEntity.getLayoutHeight() - floorEntity.getLayoutPadding() * 2);
		// Integer division shares the height evenly and drops the remainder: 380 over 3 items
		// gives 126 each. A right-item count of zero makes this division throw.
		int rightViewHeight = viewHeight / rightItemCount;
		int viewWidth = floorEntity.getLayoutWidth();
		if (floorEntity.isUseBigBg()) {
			viewWidth = viewWidth - floorEntity.getInnerLayoutMarginLeft() - floorEntity.getInnerLayoutMarginRight();
		}
		int leftViewWidth = viewWidth / 2;
		int leftViewWidth2 = floorEntity.getLeftItemWidth();
		if (leftViewWidth2 != 0) {
			leftViewWidth = leftViewWidth2;
		}

		int rightViewWidth = floorEntity.getLayoutWidth();
		if (floorEntity.isUseBigBg()) {
			rightViewWidth = rightViewWidth - floorEntity.getInnerLayoutMarginLeft() - floorEntity.getInnerLayoutMarginRight();
		}
		// The right column width is the usable width minus the left width; 720 with a left width
		// of 300 gives 420.
		rightViewWidth = (rightViewWidth - leftViewWidth);
		int segmentWidth = floorEntity.getItemDividerWidth();


		boolean hasPadding = floorEntity.getLayoutPadding() != 0;
		// 有内边距时使用白色背景并四周留白
		if (hasPadding) {
			ui.setBackgroundResource(R.color.white);
			int padding = floorEntity.getLayoutPadding();
			// The same padding is applied to all four sides, matching the doubled padding taken
			// from the height above.
			ui.setPadding(padding, padding, padding, padding);
		}

		int startIndex = 0;

		if (floorEntity.isUseBigBg()) {
			startIndex = 1;
		}
		for (int i = startIndex; i < itemAdapterCount; i++) {
			HomeFloorNewElement model = list.get(i);
			FloorHelper.applySeparationStyle(floorType, floorEntity);
			FloorHelper.applyItemSeparationStyle(floorType, floorEntity, i);
			floorDataHelper.bindSeparationParams(model, floorEntity, i);

			boolean isImportFront = isSeparationTypeThree(i);
			boolean isImportNext = isSeparationTypeTwo(i);

			if (isImportFront || isImportNext) {
				FloorHelper.applyImageStyle(floorType, floorEntity, i);
			}
			int viewHeight2 = 0;
			int viewWidth2 = 0;
			// The first laid-out item is the full-height left column, and every later item is a
			// right item.
			if (i == startIndex) {
				viewWidth2 = leftViewWidth;
				viewHeight2 = viewHeight;
			} else {
				viewHeight2 = rightViewHeight;
				viewWidth2 = rightViewWidth;
				// With dividers, every right item loses the divider width. Right items after the
				// first one, except the last, also lose it from their height; with start 0 and a
				// limit of 4, item 1 and item 3 keep full height and item 2 is reduced.
				if (floorEntity.getIsHaveDivider()) {
					viewWidth2 = viewWidth2 - segmentWidth;
					if (i > startIndex + 1 && i != itemAdapterCount - 1) {
						viewHeight2 = rightViewHeight - segmentWidth;
					}
				}
			}

			// A separation view is used only when there is no big background; otherwise the
			// element falls through to a plain item view.
			if (needsSeparationDownload(i) || isImportFront) {
				if (!floorEntity.isUseBigBg()) {
					ui.initSeparationFloorViewItem(model, floorEntity.getSeparationParams(), viewWidth2, viewHeight2, i, null);
					continue;
				}
			}

			ui.initFloorViewItem(model, viewWidth2, viewHeight2, i, null);
		}
	}

	public int getImageBorderWidth() {
		return floorEntity.getImageBorderWidth();
	}

	public int getImageBorderColor() {
		return floorEntity.getImageBorderColor();
	}

	public void setItemDividerWidth(int itemDividerWidth) {
		floorEntity.setItemDividerWidth(itemDividerWidth);
	}

	public void setLeftItemWidthBy720Design(int width) {
		floorEntity.setLeftItemWidthBy720Design(width);
	}

	public void setLayoutPaddingBy720Design(int padding) {
		floorEntity.setLayoutPaddingBy720Design(padding);
	}

	public void setImageBorderBy720Design(int width) {
		// The design value is scaled through DPIUtil before it is stored, unlike setImageBorder,
		// which stores the width as given.
		floorEntity.setImageBorder(DPIUtil.getWidthByDesignValue720(width));
	}

	public void setImageBorder(int width) {
		floorEntity.setImageBorder(width);
	}

	public void setSeparationImgPos(ImagePos imagePos) {
		floorEntity.setSeparationImgPos(imagePos);
	}

	public void setSeparationLabelTextSizeDp(float sizeDp) {
		floorEntity.setSeparationLabelTextSizeDp(sizeDp);
	}
}
