/*
 * Declares the setters through which a separation floor's entity receives label position, margin,
 * padding and text size, image position, margin and size, and character limits for title, subtitle
 * and label, plus one getter that returns them together as a FloorHelper.SeparationConfig.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Point;

import com.weltetia.app.mall.home.floor.config.FloorHelper;

/**
 * 区隔楼层的数据：FloorHelper 按楼层样式和坑位设置角标、图片的位置、边距、尺寸和字数限制，
 * 楼层绑定时用 getSeparationParams 取出。
 */
public interface ISeparationFloorEntity {
    void setSeparationLabelPos(FloorHelper.LabelPos labelPos);

    void setSeparationLabelMargin(Point margin);

    void setSeparationLabelTextSizeDp(float sizeDp);

    void setSeparationLabelPadding(Point padding);

    void setSeparationImgPos(FloorHelper.ImagePos imagePos);

    void setSeparationImgMargin(Point margin);

    void setSeparationImgWidthHeightBy720Design(int width, int height);

    void setSeparationTitleCharCountLimit(int limit);

    void setSeparationSubTitleCharCountLimit(int limit);

    void setSeparationLabelCharCountLimit(int limit);

    FloorHelper.SeparationConfig getSeparationParams();
}
