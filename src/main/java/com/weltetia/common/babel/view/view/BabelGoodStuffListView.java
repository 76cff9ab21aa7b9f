/*
 * Shows one goods-list floor as a white frame holding a single BabelGoodStuffItemView that spans
 * the screen width and is 1/2.5 of it tall. initView must run before update, because update sizes
 * the child from the width and height it stores. Each update posts an exposure event when the
 * entity has ads. It also rebuilds the child when none exists yet or the screen width has changed,
 * then binds coordinates scaled by screen width over configured width.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.GoodsStuffEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

/*
    好物清单楼层视图
 */
public class BabelGoodStuffListView extends FrameLayout implements FloorView<GoodsStuffEntity> {

    private BabelGoodStuffItemView itemView;
    private float width;
    private float height;
    private int lastWidth;

    public BabelGoodStuffListView(Context context) {
        super(context);
    }

    @Override
    public void initView(String styleId) {
        width = DensityUtils.getScreenWidth();
        // Height is 40% of the screen width, e.g. 1080 px wide gives 432 px tall.
        height = width / 2.5f;
        setBackgroundColor(Color.WHITE);
        lastWidth = DensityUtils.getScreenWidth();
    }

    @Override
    public void update(@NonNull GoodsStuffEntity entity) {

        if (entity.ads != null) {
            // Sent on every update that carries ads, not only the first one.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.ads.p_babelId, entity.ads.expoSrv));
        }

        // Maps configured coordinates onto the screen, e.g. a 1080 px screen and a configured
        // width of 540 give 2. A missing config or a non-positive width gives 1.
        float widthScale = entity.configEntity != null && entity.configEntity.width > 0 ? width / entity.configEntity.width : 1;
        /*
            首次或屏幕宽度变化时重建子视图
         */
        if(itemView == null || lastWidth != DensityUtils.getScreenWidth()){
            // The child is replaced rather than resized, so its height comes from the current
            // height field, which onConfigurationChanged keeps in step with the screen.
            removeAllViews();
            itemView = new BabelGoodStuffItemView(getContext());
            itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,(int) height));
            addView(itemView);
            lastWidth = DensityUtils.getScreenWidth();
        }
        itemView.bindCoordinates(entity.coordinate,widthScale);
        itemView.bindEntity(entity.configEntity,entity.ads);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the stored sizes change here; the existing child keeps its old layout params until
        // the next update sees the new width and rebuilds it.
        width = DensityUtils.getScreenWidth();
        height = width / 2.5f;
        requestLayout();
    }
}
