/*
 * Lays out a floor whose items sit side by side in one row. bindElements needs the element count
 * to equal the entity's item-view count, plus one when a big background is used, and element 0 is
 * skipped in that case. Any other count clears the UI. Each item gets an equal share of the layout
 * width or its configured design width. The value returned by each add call is passed to the next
 * call as preViewWidth.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.LinearFloorEntity;
import com.weltetia.app.mall.home.floor.parser.DefaultFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorHeaderUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 横向线性排列的楼层
 */
public final class LinearFloorModel extends BigBgFloorPresenter<LinearFloorEntity, DefaultFloorParser, MallFloorHeaderUI> {

	public LinearFloorModel(Class entityClass, Class parserClass) {
		super(entityClass, parserClass);
	}

	/**
	 * 商品item个数
	 * @param itemCount
	 */
	public void setItemCount2(int itemCount) {
		entity.setItemCount(itemCount);
	}

	/**
	 * 全部item的宽度
	 * @param itemsWidth
	 */
	public void setItemsWidth2(ArrayList<Integer> itemsWidth) {
		entity.setItemsWidth(itemsWidth);
	}

	@Override
	protected void bindElements(HomeFloorNewElements elements) {
		MallFloorHeaderUI ui = getUI();
		if (ui != null) {
			int itemAdapterCount = entity.getItemViewCount();
			if (entity.isUseBigBg()) {
				itemAdapterCount += 1;
			}
			ArrayList<HomeFloorNewElement> list = elements.getData();
			// Zero items or a mismatched count clear the floor. For example, 3 item views with a
			// big background need exactly 4 elements.
			if (itemAdapterCount == 0 || itemAdapterCount != list.size()) {
				ui.clearItems();
				return;
			}
			FloorType floorType = FloorType.fromElements(elements);
			int viewWidth = entity.getLayoutWidth();


			// The equal share divides by the full count, including the skipped background slot; a
			// width of 720 over 4 gives 180.
			int itemWidth = viewWidth / itemAdapterCount;
			int segmentWidth = entity.getItemDividerWidth();
			int startIndex = 0;

			if (entity.isUseBigBg()) {
				startIndex = 1;
			}
			int preViewWidth = 0;
			for (int i = startIndex; i < itemAdapterCount; i++) {
				HomeFloorNewElement model = list.get(i);
				FloorHelper.applySeparationStyle(floorType, entity);
				FloorHelper.applyItemSeparationStyle(floorType, entity, i);
				DefaultFloorParser.bindSeparationParams(model, entity, i);

				boolean isImportFront = isImportFront(i);
				boolean isImportNext = isImportNext(i);

				if (isImportFront || isImportNext) {
					FloorHelper.applyImageStyle(floorType, entity, i);
				}

				// 设置了各item宽度时按设计稿宽度换算，否则均分布局宽度
				if (entity.isHaveItemWidths()) {
					// The configured width list has no entry for the background element, so with a
					// big background the index is shifted down by one.
					if (entity.isUseBigBg()) {
						itemWidth = i - 1;
					} else {
						itemWidth = i;
					}
					itemWidth = DPIUtil.getWidthByDesignValue720(entity.getItemWidth(itemWidth));
				}

				Object result = null;
				if (isSeparated(i) || isImportFront) {
					if (!entity.isUseBigBg()) {
						// Every item after the first loses the divider width.
						result = ui.addSeparatedItemView(model, entity.getSeparationParams(), i != startIndex ? (itemWidth - segmentWidth) : itemWidth, entity.getInnerLayoutHeight(), i, preViewWidth);
						// Only an Integer result replaces preViewWidth; a null result or any other
						// type keeps the previous value.
						preViewWidth = (Integer) (result != null && result instanceof Integer ? result : preViewWidth);
						continue;
					}
				}

				result = ui.addItemView(model, itemWidth, entity.getInnerLayoutHeight(), i, preViewWidth);
				preViewWidth = (Integer) (result != null && result instanceof Integer ? result : preViewWidth);
			}
		}
	}

}
