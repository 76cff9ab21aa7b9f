/*
 * Builds a row of items with a taller middle icon from the entity's item list on each bind. The UI
 * is cleared first, then one of two layouts is drawn. With a limit of one, a single centered item
 * spans the screen unless a design width is given. Otherwise one linear item is added per entity,
 * with widths from 720-design values or an equal screen share. In an odd-count row the middle item
 * uses the center icon height and shows no name.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LinearWithCenterIconFloorItemEntity;
import com.weltetia.app.mall.home.floor.binder.LinearWithCenterIconFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLinearWithCenterIconFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class LinearWithCenterIconFloorPresenter extends FloorPresenter<LinearWithCenterIconFloorEntity, LinearWithCenterIconFloorParser, IMallLinearWithCenterIconFloorUI> {

    public LinearWithCenterIconFloorPresenter(Class<LinearWithCenterIconFloorEntity> clazzEntity, Class<LinearWithCenterIconFloorParser> clazzBinder) {
        super(clazzEntity, clazzBinder);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements homeFloorNewElements) {
        IMallLinearWithCenterIconFloorUI ui = getUI();
        if (ui == null) {
            return;
        }
        // The clear happens before any check, so every early return below leaves the floor empty.
        ui.cleanUI();
        int floorItemNum = floorEntity.getItemEntityListSize();
        int limitElementSize = floorEntity.getLimitElementSize();

        // Too few items for the configured limit draws nothing.
        if (floorItemNum < limitElementSize) {
            return;
        }
        ArrayList<Integer> widths = floorEntity.getItemWidthBy720Design();

        if (limitElementSize == 1) {
            // 一行一个，默认跨全屏
            int width = DPIUtil.getWidth();
            if (widths != null && !widths.isEmpty()) {
                width = DPIUtil.getWidthByDesignValue720(widths.get(0));
            }
            LinearWithCenterIconFloorItemEntity itemEntity = floorEntity.getItemEntityByPos(0);
            if (itemEntity != null) {
                // The taller of the two heights is used so that either kind of content fits;
                // heights 120 and 90 give 120.
                int itemHeight = Math.max(floorEntity.getCenterIconHeightBy720Design(), floorEntity.getLinearItemHeightBy720Design());
                ui.addCenterItem(itemEntity.getImg(), width, itemHeight, null, 0, itemEntity.getJumpEntity());
            }
        } else {
            int width = -1;
            // Without design widths each item gets an equal share, so a 1080 screen with 3 items
            // gives 360 each.
            if (widths == null || widths.isEmpty()) {
                width = DPIUtil.getWidth() / floorItemNum;
            } else if (widths.size() < floorItemNum) {
                return;
            }
            int lastNamedIndex = 0;

            for (int i = 0; i < floorItemNum; i++) {
                LinearWithCenterIconFloorItemEntity itemEntity = floorEntity.getItemEntityByPos(i);
                if (widths != null && widths.size() > i) {
                    width = DPIUtil.getWidthByDesignValue720(widths.get(i));
                }
                String itemName = itemEntity.getShowName();
                int height = floorEntity.getLinearItemHeightBy720Design();
                // Only odd counts have a middle item: with 5 items, index 2 gets the center icon
                // height and no label; even counts keep every label.
                if (floorItemNum % 2 != 0 && i == floorItemNum / 2) {
                    height = floorEntity.getCenterIconHeightBy720Design();
                    itemName = null;
                }
                ui.addLinearItem(itemEntity.getImg(), width, height, itemName,
                        itemEntity.getTitleTxtColor(), itemEntity.getBgColor(), itemEntity.getJumpEntity(),
                        i, lastNamedIndex);
                // After any item with a name or an image, the marker moves to the following index.
                // Each later addLinearItem call therefore receives the position just past the last
                // such item.
                if (!TextUtils.isEmpty(itemName) || !TextUtils.isEmpty(itemEntity.getImg())) {
                    lastNamedIndex = i + 1;
                }
            }
        }

    }


    public void setCenterIconHeightBy720Design(int centerIconHeight) {
        floorEntity.setCenterIconHeightBy720Design(centerIconHeight);
    }

    public void setLinearItemHeightBy720Design(int linearItemHeight) {
        floorEntity.setLinearItemHeightBy720Design(linearItemHeight);
    }

    public void setItemsWidthsBy720Design(ArrayList<Integer> linearItemWidths) {
        floorEntity.setItemsWidthsBy720Design(linearItemWidths);
    }

    public void setElementsSizeLimit(int elementSizeLimit) {
        floorEntity.setElementsSizeLimit(elementSizeLimit);
    }

    public float getItemTextSizePx() {
        return floorEntity.getItemTextSizePx();
    }

    public int getItemDefaultTextColor() {
        return floorEntity.getItemDefaultTextColor();
    }
}
