/*
 * Provides static helpers for the flick-image overlay on floor items. showFlickImage decides for
 * each element whether to build the overlay, sized against the floor's layout height, or remove
 * it. playFlickAnimation records a loaded item on the presenter and starts the animation only
 * after every item has loaded and the view is ready.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.UseBigBgFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFlickImageEntry;
import com.weltetia.app.mall.home.floor.view.view.FlickImageView;
import com.weltetia.common.entity.HomeFloorNewElement;

public class FlickImageHelper {

    public static void showFlickImage(IMallFlickImageEntry ui, FloorEntity floorEntity,HomeFloorNewElement floorNewElement, int orgWidth, int orgHeight) {
        if(ui==null || floorNewElement==null || floorEntity==null)
            return;

        // The overlay is removed unless the animation flag is 1, a picture list exists and both
        // sizes are non-negative.
        if ((floorNewElement.getHotPicAnimation() != 1 || floorNewElement.getHotPicList() == null )
            || (floorNewElement.getHotPicSizeX()<0 || floorNewElement.getHotPicSizeY()<0)) {
            ui.removeFlickImageView(floorNewElement.getId());
        } else {
            ui.initFlickImageView(floorNewElement, orgWidth, orgHeight, getFloorLayoutHeight(floorEntity));
        }
    }

    /**
     * Floors with a big background report their inner layout height; others report the plain
     * layout height, and a null entity gives 0.
     */
    protected static int getFloorLayoutHeight(FloorEntity floorEntity) {
        if(floorEntity==null)
            return 0;

        if(floorEntity instanceof UseBigBgFloorEntity){
            UseBigBgFloorEntity useBigBgFloorEntity=(UseBigBgFloorEntity)floorEntity;
            return useBigBgFloorEntity.getInnerLayoutHeight();
        }
        return floorEntity.getLayoutHeight();
    }

    public static void playFlickAnimation(FloorPresenter presenter ,int index, FlickImageView flickImageView, AnimationBinder animationBinder, int orgLayout) {
        if (index < 0 || presenter == null) {
            return;
        }
        // The item is marked before the check, so the load of the last item is the one that starts
        // the animation.
        presenter.markItemLoaded(index);

        if (presenter.isAllItemsLoaded() && flickImageView != null && flickImageView.isReady()) {
            // 所有图片都加载成功后才开始播放动画
            animationBinder.startAnimation(flickImageView.getModelId(), orgLayout, flickImageView);
        }
    }
}
