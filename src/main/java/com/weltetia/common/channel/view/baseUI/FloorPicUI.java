/*
 * Contract for a view that renders one floor and a list of PicEntity items.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

public interface FloorPicUI extends IBaseUI {
    void showFloor(FloorEntity floorEntity);

    void showPics(List<PicEntity> list, int i);
}
