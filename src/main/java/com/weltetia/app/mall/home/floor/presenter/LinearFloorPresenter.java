/*
 * Renders a horizontal row of floor items. renderElements first checks that the element count
 * matches the entity's item view count, plus one extra leading element when a big background is
 * used. For each item it then applies separation defaults and per-index settings, hands them to
 * the binder and picks a width. It then asks the UI for either a separation item or a plain item.
 * The setters and getters pass through to the shared floorEntity, so values set through them are
 * read by the next renderElements call.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.LinearFloorEntity;
import com.weltetia.app.mall.home.floor.binder.LinearFloorBinder;
import com.weltetia.app.mall.home.floor.skin.SkinChangeable;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLinearFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.ISeparationFloor;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class LinearFloorPresenter extends BigBgFloorPresenter<LinearFloorEntity, LinearFloorBinder, IMallLinearFloorUI> implements SkinChangeable, ISeparationFloor {

    public LinearFloorPresenter(Class<LinearFloorEntity> presenterClazz, Class<LinearFloorBinder> binderClass) {
        super(presenterClazz, binderClass);
    }

    @Override
    protected void renderElements(HomeFloorNewElements homeFloorNewElements) {
        IMallLinearFloorUI ui = getUI();
        if (ui == null) {
            return;
        }
        // With a big background the element list carries one extra leading element, which the loop
        // below skips; for example, 3 item views need 4 elements.
        int floorItemNum = floorEntity.getItemViewCount();
        if (floorEntity.isUseBigBg()) {
            floorItemNum = floorItemNum + 1;
        }
        ArrayList<HomeFloorNewElement> listElement = homeFloorNewElements.getData();
        // A count mismatch or zero items clears the floor instead of drawing a partial row;
        // rejecting zero also keeps the division below from failing.
        if (floorItemNum == 0 || floorItemNum != listElement.size()) {
            ui.cleanUI();
            return;
        }

        FloorType floorType = FloorType.fromElements(homeFloorNewElements);
        // This is the equal share used when no per-item widths are set; the divisor includes the
        // big-background slot, so layout width 720 over 4 gives 180.
        int width = floorEntity.getLayoutWidth() / floorItemNum;
        int itemDividerWidth = floorEntity.getItemDividerWidth();

        int startIndex = 0;
        if (floorEntity.isUseBigBg()) {
            startIndex = 1;
        }

        // Flags are sized to the full count, including any skipped leading slot, because the index
        // checks below use i directly.
        initItemFlags(floorItemNum);
        int uiIndex = 0;
        for (int i = startIndex; i < floorItemNum; i++) {
            HomeFloorNewElement element = listElement.get(i);

            // 多图分割绑定 =====Start
            // 将分割的默认配置信息设置进去
            FloorHelper.applySeparationDefaults(floorType, floorEntity);
            // 将这个坑位的自定义信息应用进去
            FloorHelper.applySeparationByIndex(floorType, floorEntity, i);

            // 将这个坑位的配置信息告诉model
            ((LinearFloorBinder) floorDataHelper).bindSeparationParams(element, floorEntity, i);

            // Either separation type needs the per-index image layout applied on top of the
            // settings above.
            boolean separationType3 = isSeparationTypeThree(i);
            boolean separationType2 = isSeparationTypeTwo(i);
            if (separationType3 || separationType2) {
                FloorHelper.applyImageLayoutByIndex(floorType, floorEntity, i);
            }
            // 多图分割绑定 =====End

            if (floorEntity.isHaveItemWidths()) {
                // The per-item width list has no big-background slot, so the index shifts down by
                // one; i = 1 reads width 0.
                int widthIndex = floorEntity.isUseBigBg() ? (i - 1) : i;
                // The configured value is a 720-wide design measure converted to device pixels,
                // and it replaces the equal share for this item.
                width = DPIUtil.getWidthByDesignValue720(floorEntity.getItemWidth(widthIndex));
            }
            if (needsSeparationDownload(i) || separationType3) {
                if (!floorEntity.isUseBigBg()) {
                    int width2 = width;
                    // Every item after the first visible one loses the divider width, leaving room
                    // for the divider before it; 180 becomes 170 with a divider of 10.
                    if (i != startIndex) {
                        width2 -= itemDividerWidth;
                    }
                    ui.initSeparationFloorViewItem(element, floorEntity.getSeparationParams(), width2, floorEntity.getInnerLayoutHeight(), i, uiIndex);
                } else {
                    ui.initFloorViewItem(element, width, floorEntity.getInnerLayoutHeight(), i, uiIndex);
                }
            } else {
                ui.initFloorViewItem(element, width, floorEntity.getInnerLayoutHeight(), i, uiIndex);
            }

            // The counter is incremented before the flick image call, so the first drawn item
            // passes 1.
            uiIndex++;
            FlickImageHelper.showFlickImage(ui, floorEntity, element, uiIndex, width);
        }
    }

    public void setItemCount(int itemCount) {
        floorEntity.setItemCount(itemCount);
    }

    public void setItemsWidth(ArrayList<Integer> widthList) {
        floorEntity.setItemsWidth(widthList);
    }

    public void setItemPadding(int padding) {
        floorEntity.setItemPadding(padding);
    }

    public void setItemDividerWidth(int itemDividerWidth) {
        floorEntity.setItemDividerWidth(itemDividerWidth);
    }

    @Override
    public void setSeparationImgPos(FloorHelper.ImagePos position) {
        floorEntity.setSeparationImgPos(position);
    }

    @Override
    public void setSeparationLabelTextSizeDp(float sizeDp) {
        floorEntity.setSeparationLabelTextSizeDp(sizeDp);
    }

    @Override
    public boolean isFloorCanStartSkinChange() {
        return floorEntity.isFloorCanStartSkinChange();
    }

    /**
     * This is the count renderElements starts from, before adding the big-background slot.
     */
    public int getItemViewCount() {
        return floorEntity.getItemViewCount();
    }

    public HomeFloorNewElement getItemElement(int pos) {
        return floorEntity.getItemElement(pos);
    }
}
