/*
 * Binds the first elements of a floor's data to the UI, up to the entity's element limit, after
 * the base class has run its own refresh. Each element is bound with its position, the entity's
 * overlay position and an inner image width that only the second element receives. The padding
 * getters expose entity values to the view.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.model.entity.OverlayFloorEntity;
import com.weltetia.app.mall.home.floor.parser.FloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorBaseUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;

public final class OverlayFloorPresenter extends BaseFloorPresenter<OverlayFloorEntity, FloorParser, MallFloorBaseUI> {

    public OverlayFloorPresenter(Class<OverlayFloorEntity> entityClass, Class<FloorParser> parserClass) {
        super(entityClass, parserClass);
    }

    @Override
    protected final void refreshElements(HomeFloorNewModel model, HomeFloorNewElements homeFloorNewElements) {
        // The base refresh runs first, even when the element container turns out to be null.
        super.refreshElements(model, homeFloorNewElements);
        if (homeFloorNewElements == null) {
            return;
        }
        ArrayList<HomeFloorNewElement> data = homeFloorNewElements.getData();
        // A null list, or a size the base class rejects, stops binding.
        if (data == null || isElementsSizeInvalid(data.size())) {
            return;
        }
        for (int offset = 0; offset < floorEntity.getLimitElementSize(); offset++) {
            HomeFloorNewElement seedElement = data.get(offset);
            // Null entries are skipped without shifting positions, so each later element keeps its
            // own offset.
            if (seedElement == null) {
                continue;
            }
            int inerImgWidth = -1;
            // Only offset 1 gets the entity's inner image width; every other element passes -1.
            if (offset == 1) {
                inerImgWidth = floorEntity.getInerImgWidth();
            }
            // The UI is fetched on each pass, and binding is skipped while it is null.
            MallFloorBaseUI baseUI = getUI();
            if (baseUI != null) {
                baseUI.bindElement(seedElement, inerImgWidth, -1, offset, floorEntity.getOverlayPos());
            }
        }
    }

    public final int getInerPaddingLeft() {
        return floorEntity.getInerPaddingLeft();
    }

    public final int getInerPadding() {
        return floorEntity.getInerPadding();
    }
}
