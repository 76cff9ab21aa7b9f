package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.FloorEntity;

/**
 * A channel module page: one render method per floor kind, plus the refresh end, the load error and
 * the content column.
 */
public interface ChannelModuleView extends IBaseUI {
    void onRefreshComplete();

    void showLoadError();

    void showContent();

    void renderNByNFloor(FloorEntity entity);

    void renderGoodToEatFloor(FloorEntity entity);

    void renderNormalFloor(FloorEntity entity);

    void renderCategoryFloor(FloorEntity entity);

    void renderGridImageTextFloor(FloorEntity entity);

    void renderGridImageFloor(FloorEntity entity);

    void renderHorizonSkusFloor(FloorEntity entity);

    void renderVerticalSkusFloor(FloorEntity entity);

    void renderSearchFloor(FloorEntity entity);

    void renderFocusFloor(FloorEntity entity);

    void renderGridImageText5Floor(FloorEntity entity);
}
