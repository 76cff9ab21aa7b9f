/*
 * Lays out a floor with one large left item, one top-right item and a row of equal-width
 * bottom-right items, optionally drawn inside a big background. The setters write sizes, the
 * bottom item count and separation image or label settings into the shared floorEntity.
 * renderElements reads these back, computes every item's width and height, and for each element
 * applies separation configuration and binds its parameters. It then asks the UI for either a
 * separation item view or a plain item view.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TopNBottomFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1Right1TopNBottomFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.ISeparationFloor;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;

import java.util.ArrayList;

public class Left1Right1TopNBottomFloorPresenter
        extends BigBgFloorPresenter<Left1Right1TopNBottomFloorEntity, FloorBinder, IMallLeft1Right1TopNBottomFloorUI>
        implements ISeparationFloor {


    public Left1Right1TopNBottomFloorPresenter(Class<Left1Right1TopNBottomFloorEntity> clsEntity, Class<FloorBinder> clsBinder) {
        super(clsEntity, clsBinder);
    }


    @Override
    protected void renderElements(HomeFloorNewElements elements) {
        IMallLeft1Right1TopNBottomFloorUI ui = getUI();
        if (ui == null) {
            return;
        }

        ArrayList<HomeFloorNewElement> list = elements.getData();
        if (list == null) {
            return;
        }
        int limitSize = floorEntity.getLimitElementSize();
        // The loop below reads list indexes up to limitSize - 1 and relies on this check before it
        // runs.
        if (!isOverItemLimit(list.size())) {
            return;
        }

        //配置分隔类浮层的图片位置等属性****************************************
        FloorType type = FloorType.fromElements(elements);
        int bottomItemCount = floorEntity.getRightBottomItemCount();
        /****最外层的浮层整体高度**/
        int floorH = getFloorHeight();
        int rightTopH = getRightTopItemHeight();
        int itemDividerWidth = floorEntity.getItemDividerWidth();
        //计算具体itemview的宽高
        int bottomItemH = floorH - rightTopH;
        int lActualW = getLeftItemWidth();
        int rightW = getRightItemWidth(lActualW);
        // The right width is split evenly among the bottom items, e.g. 360 px over 3 items gives
        // 120 px each. setRightBottomItemCount2 rejects counts below 1.
        int rightParentW = rightW / bottomItemCount;
        // With a big background, element 0 is not laid out here, and the left item becomes element
        // 1.
        int starIndex = floorEntity.isUseBigBg() ? 1 : 0;

        for (int i = starIndex; i < limitSize; i++) {
            HomeFloorNewElement item = list.get(i);
            // Defaults are reapplied for every element before its index-specific settings.
            FloorHelper.applySeparationDefaults(type, floorEntity);
            FloorHelper.applySeparationByIndex(type, floorEntity, i);
            //绑定具体参数
            floorDataHelper.bindSeparationParams(item, floorEntity, i);
            boolean isSeparationV3 = isSeparationTypeThree(i);
            boolean isSeparationV2 = isSeparationTypeTwo(i);
            if (isSeparationV3 || isSeparationV2) {
                FloorHelper.applyImageLayoutByIndex(type, floorEntity, i);
            }

            //计算首尾的宽高，中间的宽度
            int x = i, l = rightParentW - itemDividerWidth, h = bottomItemH;
            // The left item spans the full floor height and gets no divider subtracted from its
            // width.
            if (i == starIndex) {//左侧边第一个元素
                x = starIndex;
                l = lActualW;
                h = floorH;
            } else if (i == starIndex + 1) {//右侧边第一个元素
                x = starIndex + 1;
                l = rightW - itemDividerWidth;
                // Example: with a 300 px floor, a 150 px top-right height and a 10 px divider, the
                // top-right item is 140 px high and bottom items are 150 px.
                h = rightTopH - itemDividerWidth;
            }
            // Separation views are used only without a big background; otherwise every element
            // goes through initFloorViewItem.
            if ((needsSeparationDownload(i) || isSeparationV3) && !floorEntity.isUseBigBg()) {
                //绑定拆分类需要的FloorEntity
                ui.initSeparationFloorViewItem(item, floorEntity.getSeparationParams()
                        , l, h, x, itemDividerWidth);
            } else {
                ui.initFloorViewItem(item, l, h, x, itemDividerWidth);
            }
        }
    }

    /**
     * 该浮层有大背景的情况下，中心排列需要算入左右的偏移数据。
     */
    private int getRightItemWidth(int width) {
        int w = floorEntity.getLayoutWidth();
        if (floorEntity.isUseBigBg()) {
            w -= (floorEntity.getInnerLayoutMarginLeft() + floorEntity.getInnerLayoutMarginRight());
        }
        // Example: a 720 px layout with 20 px inner margins on each side leaves 680 px; with a 340
        // px left item, the right side gets 340 px.
        return w - width;
    }

    private int getLeftItemWidth() {
        int w = floorEntity.getLayoutWidth();
        if (floorEntity.isUseBigBg()) {
            w -= (floorEntity.getInnerLayoutMarginLeft() + floorEntity.getInnerLayoutMarginRight());
        }
        int al = w / 2;
        int lw = floorEntity.getLeftItemWidth();
        // An entity left width of 0 means unset, so half the available width is used.
        return lw == 0 ? al : lw;
    }

    private int getFloorHeight() {
        return floorEntity.isUseBigBg() ? floorEntity.getInnerLayoutHeight() : floorEntity.getLayoutHeight();
    }

    private int getRightTopItemHeight() {
        int h = getFloorHeight();
        int ah = h / 2;
        int rh = floorEntity.getRightTopItemHeight();
        // An entity height of 0 means unset, so the top-right item takes half the floor height.
        return rh == 0 ? ah : rh;
    }

    /**
     * 外部设置下面的items数目
     */
    public void setRightBottomItemCount2(int bottomItemCount2) {
        if (bottomItemCount2 < 1) {
            return;
        }
        floorEntity.setRightBottomItemCount(bottomItemCount2);
        // The element limit is the bottom count plus the left and top-right items, so 3 bottom
        // items allow 5 elements.
        floorEntity.setElementsSizeLimit(bottomItemCount2 + 2);
    }

    /**
     * 根据以逻辑分辨率为720宽度的设计设置左侧宽高属性
     */
    public void setLeftItemWidthBy720Design(int width) {
        floorEntity.setLeftItemWidthBy720Design(width);
    }

    /**
     * 根据以逻辑分辨率为720宽度的设计设置右侧上View高度属性
     */
    public void setRightTopItemHeightBy720Design(int height) {
        floorEntity.setRightTopItemHeightBy720Design(height);
    }

    /**
     * 设置itemView之间的间距宽度
     */
    public void setItemDividerWidth(int dividerWidth) {
        floorEntity.setItemDividerWidth(dividerWidth);
    }

    @Override
    public void setSeparationImgPos(FloorHelper.ImagePos pos) {
        floorEntity.setSeparationImgPos(pos);
    }

    @Override
    public void setSeparationLabelTextSizeDp(float size) {
        floorEntity.setSeparationLabelTextSizeDp(size);
    }
}
