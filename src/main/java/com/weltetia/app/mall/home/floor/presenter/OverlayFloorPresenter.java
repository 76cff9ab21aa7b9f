/*
 * Places the first elements of a floor, up to the entity's element limit, into the UI after the
 * base class's binding runs. Each element is passed with the entity's overlay position. Only the
 * element at index 1 gets an explicit width, from the inner image width; the others get -1, as
 * does every height.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.model.entity.OverlayFloorEntity;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

public class OverlayFloorPresenter extends FloorPresenter<OverlayFloorEntity, FloorBinder, IMallFloorUI> {

    public OverlayFloorPresenter(Class<OverlayFloorEntity> floorEntityClass, Class<FloorBinder> floorDataHelperClass) {
        super(floorEntityClass, floorDataHelperClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements homeFloorNewElements) {
        super.onFloorBound(homeFloorNewModel, homeFloorNewElements);
        if (homeFloorNewElements == null) {
            return;
        }
        ArrayList<HomeFloorNewElement> listElement = homeFloorNewElements.getData();
        // Nothing is drawn when the list is missing or when isOverItemLimit reports its size.
        if (listElement == null || isOverItemLimit(listElement.size())) {
            return;
        }
        IMallFloorUI ui = getUI();
        for (int i = 0; i < floorEntity.getLimitElementSize(); i++) {
            HomeFloorNewElement element = listElement.get(i);
            // A null entry leaves its slot without an item; the loop still moves on to the next
            // index.
            if (element == null) {
                continue;
            }
            int width = -1;
            // Index 1 is the only element given a concrete width; all other indexes keep -1.
            if (i == 1) {
                width = floorEntity.getInerImgWidth();
            }
            // The UI is checked per element, so with no UI the loop runs without side effects.
            if (ui != null) {
                ui.initFloorViewItem(element, width, -1, i, floorEntity.getOverlayPos());
            }
        }
    }

    public int getInerPaddingLeft() {
        return floorEntity.getInerPaddingLeft();
    }

    public int getInerPadding() {
        return floorEntity.getInerPadding();
    }

}
