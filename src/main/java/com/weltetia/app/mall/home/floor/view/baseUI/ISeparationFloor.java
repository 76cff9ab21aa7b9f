/*
 * Setters for a separation floor's image position and its label text size, the latter given in dp.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.config.FloorHelper;

public interface ISeparationFloor {
    void setSeparationImgPos(FloorHelper.ImagePos imgPos);

    void setSeparationLabelTextSizeDp(float paramForSp);
}
