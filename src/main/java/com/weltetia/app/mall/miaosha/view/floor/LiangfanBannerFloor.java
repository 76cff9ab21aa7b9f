/*
 * Builds a banner floor. After the base class's initFloor adds the optional title row, this class
 * appends a full-width image whose height is fixed by the floor constants, loaded from the
 * entity's bannerImage.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.common.utils.JDImageUtils;

public class LiangfanBannerFloor extends LiangfanBaseFloor {

    public LiangfanBannerFloor(Context context) {
        super(context);
    }

    /**
     * Empty body: this floor keeps no page or activity ids.
     */
    @Override
    public void initMtaInfo(String pageId, String activityId) {

    }

    @Override
    protected void initFloorContent(LiangfanFloorEntity floorEntity) {
        SimpleDraweeView bannerImageView = new SimpleDraweeView(getContext());
        // FIT_XY stretches the picture to the fixed banner height, so its aspect ratio is not
        // kept.
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LiangfanConstants.FloorValue.BANNER_FLOOR_IMAGE_HEIGHT);
        addView(bannerImageView, layoutParams);

        // Loads without the base class's options, so this image gets no loading or failure
        // placeholder from the entity.
        JDImageUtils.displayImage(floorEntity.bannerImage, bannerImageView);
    }
}
