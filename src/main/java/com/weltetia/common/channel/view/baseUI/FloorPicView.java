package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

/**
 * View contract for a picture floor: shows a list of pictures laid out in a given number of
 * columns and the floor's header.
 */
public interface FloorPicView extends IBaseUI {

    public void showPics(List<PicEntity> picEntities, int column);

    public void showFloorHeader(FloorEntity floor);

}
