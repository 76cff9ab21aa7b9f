/*
 * Base binder that copies the header fields every home floor shares into its entity: title, right
 * corner, logo, colors, margins, anchor and spacing. Subclasses call bindFloor first and then add
 * their own content. bindElement replaces title and corner from a single element, and
 * bindSeparationParams fills per-slot parameters. The binder also keeps a UI class name, which the
 * BundlePoster started by postFloorEvent reads.
 */
package com.weltetia.app.mall.home.floor.binder;

import android.graphics.Point;
import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.config.FloorHelper.SeparationConfig;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FloorBinder<E extends FloorEntity> {
    /**
     * Starts empty rather than null, so BundlePoster waits only if the name is later set to null.
     */
    protected String uiClassName = "";
    protected HttpGroup mHttpGroup = null;

    public void setUiClassName(String name) {
        synchronized (this) {
            uiClassName = name;
        }
    }

    public void setHttpGroup(HttpGroup dataLoader) {
        this.mHttpGroup = dataLoader;
    }

    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, E entity) {
        boolean bool;
        String title;
        if (entity == null || floor == null) {
            return;
        }
        entity.setFloorId(floor.floorId);

        // Title visibility depends only on head being exactly "1"; any other value, including
        // null, hides it.
        bool="1".equals(floor.head);
        entity.setIsShowTitle(bool);

        title = floor.showName;
        entity.setTitleText(title);

        String corner = floor.rightCorner;
        boolean hasCorner = !TextUtils.isEmpty(corner);
        entity.setHasRightCorner(hasCorner);
        entity.setRightCornerText(corner);
        entity.setRightCornerArrow(floor.rightCornerImg, floor.textColor);

        String logoImg = floor.logoImage;
        entity.setTitleImgUrl(logoImg);
        // The logo is scaled to the entity's default title height, or the size is null if the URL
        // carries no usable size.
        Point logoSize = computeTitleImgSize(logoImg, entity.getTitleImgDefaultHeight());
        entity.setTitleImgSize(logoSize);

        String titleColor = floor.textColor;
        // A missing or unparseable color falls back to opaque red.
        entity.setTitleTextColor(FloorHelper.parseColorOrDefault(titleColor, 0xFFFF0000));

        entity.setFloorId(floor.floorId);
        if (floor.bottomMargin >= 0) {
            entity.setBottomDividerHeight(DPIUtil.getWidthByDesignValue720(floor.bottomMargin));
        }

        final String anchor = floor.ceilingId;
        entity.setBindAlmostTopFloor(anchor);

        entity.setItemDividerWidth(DPIUtil.getWidthByDesignValue720(floor.verticalInterval));
        entity.setLayoutMarginBy750Design(floor.marginTop, floor.marginHorizontal);
    }

    /**
     * Keeps the image's aspect ratio at the given height. A 200x50 logo with default height 40
     * gives width 40/50*200 = 160, so the result is Point(160, 40), with the width truncated to
     * int. A parsed size that is zero or negative returns null.
     */
    private Point computeTitleImgSize(String logoImg, int defaultHeight) {
        Point originSize = FloorHelper.parseImageSize(logoImg);

        if (originSize.x > 0 && originSize.y > 0) {
            float scaleWidth = defaultHeight / ((float) originSize.y) * ((float) originSize.x);
            return new Point((int) scaleWidth, defaultHeight);
        } else {
            return null;
        }
    }

    /**
     * Unlike bindFloor, title visibility here depends on whether the element's show name is
     * non-empty.
     */
    public void bindElement(HomeFloorNewElement element, E entity) {
        if (entity != null) {
            String title = element.getShowName();
            String corner = element.getRightCorner();

            boolean hasTitle = !TextUtils.isEmpty(title);
            entity.setIsShowTitle(hasTitle);
            entity.setTitleText(title);

            boolean hasCorner = !TextUtils.isEmpty(corner);
            entity.setHasRightCorner(hasCorner);
            entity.setRightCornerText(corner);
        }
    }

    /**
     * The event is posted off the calling thread, so it reaches the bus later, after any wait for
     * the UI class name.
     */
    protected void postFloorEvent(FloorEvent event) {
        new Thread(new BundlePoster(this, event)).start();
    }

    /**
     * Does nothing when the entity has no parameters for this slot. Otherwise it updates the
     * params object in place, and the object's earlier imageType and showLabel decide showImage.
     */
    public void bindSeparationParams(HomeFloorNewElement element, E entity, int slot) {
        SeparationConfig.DownloadParams params = entity.getSeparationDownloadParams(slot);
        if (params == null) {
            return;
        }

        int type_id = element.getImageType();
        // Once the label is already shown, the image is shown only if the image type changed. For
        // example, a previous type of 2 and a new type of 3 gives showImage true, and the same
        // type gives false. On the first call showLabel is only switched on, and showImage stays
        // as it was.
        if (params.showLabel) {
            params.showImage = type_id != params.imageType;
        } else {
            params.showLabel = true;
        }
        params.imageType = type_id;
        params.labelText = FloorHelper.sanitizeText(element.getShowName());
        params.labelTextColor = FloorHelper.parseColorOrDefault(element.getMaintitleColor(),
                0xFF2F2F2F);
        params.labelUrl = FloorHelper.sanitizeText(element.getSubtitle());
        params.imageSizes = FloorHelper.parseColorList(element.getSubtitleColor(), 0xFF7B7B7B, true);
        params.imageAction = FloorHelper.sanitizeText(element.getLabelWords());
        params.labelSizes = FloorHelper.parseColorList(element.getLabelColor(), 0, false);
        params.isFixed = (element.getLabelAnimation() == 1);
        params.mModelId = element.getId();
        params.imageUrl = element.getBgImg();
    }


}
