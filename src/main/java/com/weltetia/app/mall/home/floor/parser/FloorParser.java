/*
 * Base parser that copies the common floor header from a HomeFloorNewModel onto a FloorEntity: id,
 * title, right corner, title image with a scaled size, title color and bottom margin. Subclasses
 * override bindFloor and may call it first for these shared fields. bindElement overwrites the
 * title fields from a single element. postTask hands a FloorEvent to a thread that waits for
 * uiClassName, set through setUiClassName, before posting it.
 */
package com.weltetia.app.mall.home.floor.parser;

import android.graphics.Point;
import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.animation.FloorHelper.SeparationParams.DownloadParams;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.HttpGroup;

public class FloorParser<E extends FloorEntity> {
    /**
     * This field is read by FloorPostTask on another thread; an empty value means it is not yet
     * set and keeps that task waiting.
     */
    protected volatile String uiClassName = "";
    protected HttpGroup mHttpGroup = null;

    public final void setUiClassName(String name) {
        synchronized (this) {
            this.uiClassName = name;
        }
    }

    public final void setHttpGroup(HttpGroup mHttpGroup) {
        this.mHttpGroup = mHttpGroup;
    }

    public void bindFloor(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements elements, E floorEntity) {
        if (floorEntity != null && homeFloorNewModel != null) {
            floorEntity.setFloorId(homeFloorNewModel.getFloorId());
            // The title shows only when head is exactly the string "1"; null or any other value
            // hides it.
            floorEntity.setIsShowTitle("1".equals(homeFloorNewModel.getHead()));
            floorEntity.setTitleText(homeFloorNewModel.getShowName());
            String rightCorner = homeFloorNewModel.getRightCorner();
            floorEntity.setHasRightCorner(!TextUtils.isEmpty(rightCorner));
            floorEntity.setRightCornerText(rightCorner);
            String imgUrl = homeFloorNewModel.getLogoImage();
            floorEntity.setTitleImgUrl(imgUrl);
            int defaultImgHeight = floorEntity.getTitleImgDefaultHeight();
            Point imgSize = FloorHelper.parseImageSize(imgUrl);
            Point defaultSize;
            // Width keeps the image's aspect ratio at the entity's default title height; e.g. a
            // 300x60 image with default height 30 gives 30/60*300 = 150, so 150x30. A zero or
            // negative dimension stores null instead.
            if (imgSize.x <= 0 || imgSize.y <= 0) {
                defaultSize = null;
            } else {
                int width = (int) ((((float) defaultImgHeight) / ((float) imgSize.y)) * ((float) imgSize.x));
                defaultSize = new Point(width, defaultImgHeight);
            }
            floorEntity.setTitleImgSize(defaultSize);
            floorEntity.setTitleTextColor(FloorHelper.parseColorOrDefault(homeFloorNewModel.getTextColor(), -65536));
            // 楼层ID
            floorEntity.setFloorId(homeFloorNewModel.getFloorId());
            // 底边距
            int bottomMargin = homeFloorNewModel.getBottomMargin();
            // Negative margins leave the entity's divider height unchanged.
            if (bottomMargin >= 0) {
                floorEntity.setBottomDividerHeight(bottomMargin);
            }
        }
    }

    /**
     * Unlike bindFloor, leftElement is not null-checked, so callers must pass a non-null element;
     * the title shows only when its name is non-empty.
     */
    public void bindElement(HomeFloorNewElement leftElement, E floorEntity) {
        if (floorEntity != null) {
            String titleText = leftElement.getShowName();
            String title2Text = leftElement.getRightCorner();
            floorEntity.setIsShowTitle(!TextUtils.isEmpty(titleText));
            floorEntity.setTitleText(titleText);
            floorEntity.setHasRightCorner(!TextUtils.isEmpty(title2Text));
            floorEntity.setRightCornerText(title2Text);
        }
    }

    protected final void postTask(FloorEvent floorEvent) {
        // Each call starts a new thread, so the event is posted asynchronously.
        new Thread(new FloorPostTask(this, floorEvent)).start();
    }

    /**
     * Nothing happens when the entity has no DownloadParams at index. The label is always switched
     * on. If it was already on, showTitle becomes true only when the element's image type differs
     * from the previous labelType; e.g. a previous 2 and a new 2 give false. labelType is then
     * updated, so the result depends on call order.
     */
    public static void bindSeparationParams(HomeFloorNewElement element, FloorEntity entity, int index) {
        DownloadParams params = entity.getSeparationDownloadParams(index);
        if (params != null) {
            int type = element.getImageType();
            if (params.showLabel) {
                params.showTitle = type != params.labelType;
            } else {
                params.showLabel = true;
            }
            params.labelType = type;
            params.labelText = FloorHelper.sanitizeText(element.getShowName());
            params.labelColor = FloorHelper.parseColorOrDefault(element.getMaintitleColor(), -13684945);
            params.titleText = FloorHelper.sanitizeText(element.getSubtitle());
            params.titleColors = FloorHelper.parseColorList(element.getSubtitleColor(), -8684677, true);
            params.subTitleText = FloorHelper.sanitizeText(element.getLabelWords());
            params.subTitleColors = FloorHelper.parseColorList(element.getLabelColor(), 0, false);
            params.hasBorder = element.getLabelAnimation() == 1;
            params.extraText = element.getId();
            params.imageUrl = element.getBgImg();
        }
    }

}
