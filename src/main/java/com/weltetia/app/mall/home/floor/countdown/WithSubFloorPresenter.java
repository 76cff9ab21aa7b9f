/*
 * Presenter for a floor built from a sequence of sub-floor element groups. bindFloor clears the
 * UI, binds the model, then lays out each group from the entity's iterator below the previous one,
 * chaining view ids so each sub-floor anchors to the one laid out before it.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.WithSubFloorFloorEntity;
import com.weltetia.app.mall.home.floor.parser.WithSubFloorDelegate;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorModelUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.Iterator;

public final class WithSubFloorPresenter extends BaseFloorPresenter<WithSubFloorFloorEntity,WithSubFloorDelegate,FloorModelUI> {

    public WithSubFloorPresenter(Class<WithSubFloorFloorEntity> e, Class<WithSubFloorDelegate> g) {
        super(e, g);
    }
    @Override
    protected final void bindFloor(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements w9Elements) {
        super.bindFloor(homeFloorNewModel,w9Elements);
        FloorModelUI floorElementBindUI = getUI();
        if (floorElementBindUI != null) {
            Iterator<HomeFloorNewElements> iterator = floorEntity.getElementIterator();
            // Clearing before the null check means a null iterator leaves the floor empty rather
            // than showing stale views.
            floorElementBindUI.cleanUI();
            if(iterator != null){
                floorElementBindUI.bindModel(homeFloorNewModel);
                // With the title hidden the chain starts from id 0 instead of the title view.
                int titleId = floorEntity.isShowTitle() ? R.id.mallfloor_floor_title : 0;
                int preId = titleId;
                // sub floor view ids start at 256
                int i = 256;
                while (iterator.hasNext()){
                    // Each call gets the id returned by the previous call plus a fresh id: with a
                    // title and two groups, the first gets the title id and 256, the second gets
                    // the first call's result and 257.
                    preId = floorElementBindUI.layoutModel(homeFloorNewModel,iterator.next(),preId,i++);
                }
                // nothing was laid out below the title
                if(preId == titleId){
                    floorElementBindUI.cleanUI();
                }
                if(homeFloorNewModel.hasInnerInterval()){
                    // The bottom divider height is passed as the column count only when the model
                    // reports an inner interval.
                    floorElementBindUI.setColumnCount(floorEntity.getBottomDividerHeight());
                }
            }
        }

    }
}
