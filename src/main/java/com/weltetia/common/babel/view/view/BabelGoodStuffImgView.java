/*
 * A two-up floor that shows the two pictures of one goods entity side by side as compact item
 * views. initView sizes the row from the screen width. update builds the two items when needed and
 * binds coordinates and pictures to them. A configuration change recomputes the sizes. Both items
 * share one layout params object, so a size change reaches both.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.GoodsStuffEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

public class BabelGoodStuffImgView extends LinearLayout implements FloorView<GoodsStuffEntity> {

    /**
     * Width-to-height ratio of the row. On a 1080px screen the items are 1080 / 1.36 = 794px tall.
     */
    private static final float IMG_SCALE = 1.36f;

    private float width;
    private float height;

    private BabelGoodStuffItemView mLeftItemView;

    private BabelGoodStuffItemView mRightItemView;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Design width that entity coordinates are given in. width / 1125 scales them, for example to
     * 0.96 on a 1080px screen.
     */
    private static final float STANDARD_WIDTH = 1125;

    public BabelGoodStuffImgView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        lastWidth = DensityUtils.getScreenWidth();
    }

    @Override
    public void initView(String pageType) {
        width = DensityUtils.getScreenWidth();
        height = width / IMG_SCALE;

        // Width 0 with weight 1 gives each of the two items an equal share of the row width.
        mLayoutParams = new LayoutParams(0, (int) height);
        mLayoutParams.weight = 1;
        mLayoutParams.leftMargin = DensityUtils.dip2px(5);
        setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(10), DensityUtils.dip2px(10), DensityUtils.dip2px(10));


    }

    /**
     * Screen width when the items were last built. A different width forces new items, whose
     * coordinate layout is then built afresh.
     */
    private int lastWidth;

    @Override
    public void update(@NonNull GoodsStuffEntity entity) {
        // Exposure events are posted only when both pictures are present.
        if (entity.ads != null && entity.otherAds != null) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.ads.p_babelId, entity.ads.expoSrv));
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.otherAds.p_babelId, entity.otherAds.expoSrv));
        }
        // initView must run first so that width, and with it this scale rate, is set.
        float rate = width / STANDARD_WIDTH;

        if (mLeftItemView == null || mRightItemView == null || lastWidth != DensityUtils.getScreenWidth()) {
            removeAllViews();

            mLeftItemView = new BabelGoodStuffItemView(getContext());
            mLeftItemView.setCompact(true);
            mLeftItemView.setLayoutParams(mLayoutParams);
            addView(mLeftItemView);

            mRightItemView = new BabelGoodStuffItemView(getContext());
            mRightItemView.setCompact(true);
            mRightItemView.setLayoutParams(mLayoutParams);
            addView(mRightItemView);
            lastWidth = DensityUtils.getScreenWidth();
        }

        mLeftItemView.bindCoordinates(entity.coordinate, rate);
        mLeftItemView.bindEntity(entity.configEntity, entity.ads);

        mRightItemView.bindCoordinates(entity.coordinate, rate);
        mRightItemView.bindEntity(entity.configEntity, entity.otherAds);
    }

    @Override
    public boolean isLegal(@NonNull GoodsStuffEntity entity) {
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        width = DensityUtils.getScreenWidth();
        height = width / IMG_SCALE;
        if (mLayoutParams != null) {
            mLayoutParams.width = (int) width;
            mLayoutParams.height = (int) height;
            mLayoutParams.weight = 1;
            mLayoutParams.leftMargin = DensityUtils.dip2px(5);

            requestLayout();
        }
    }
}
