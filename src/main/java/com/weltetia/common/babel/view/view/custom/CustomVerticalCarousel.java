/*
 * Stacks pictures vertically from a JSON array under the style's key, scaling each one by the
 * screen width divided by the floor width. initView only stores the style, and it must come before
 * update, which clears and rebuilds the children on every call. A handler on the main looper is
 * sent message 0 when the view is attached, and that message is removed on detach. isViewAttach
 * records which of the two states applies.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

import org.json.JSONObject;

public class CustomVerticalCarousel extends LinearLayout implements ElementView {
    private FlexibleStyleEntity mStyleEntity;
    private int itemHeight;
    int currentItem = 0;
    int itemCount = 0;
    boolean isViewAttach;
    /**
     * Bound to the main looper, so its messages run on the UI thread.
     */
    Handler mHandler = new CarouselHandler(this,Looper.getMainLooper());
    FloorEntity mFloorEntity;

    public CustomVerticalCarousel(Context context, FloorEntity floorEntity) {
        super(context);
        mFloorEntity = floorEntity;
        setOrientation(LinearLayout.VERTICAL);
    }

    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Message 0 is sent on attach and removed on detach, so no pending message of that kind is
        // left after the view leaves the window.
        mHandler.sendEmptyMessage(0);
        isViewAttach = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(0);
        isViewAttach = false;
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mStyleEntity = entity;
    }

    @Override
    public void update(@NonNull String cacheStr) {
        if(mStyleEntity == null){
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // There is no repeat check here: every call clears the children and rebuilds them.
        removeAllViews();
        try {
            JSONObject object = new JSONObject(cacheStr);
            List<CustomerChildEntity> datas = JDJSON.parseArray(object.optString(mStyleEntity.key),CustomerChildEntity.class);
            // itemCount ends as the number of entries with non-zero h: 5 entries with two at h 0
            // give 3.
            itemCount = datas.size();
            for(CustomerChildEntity entity : datas){
                if(entity.h == 0) {
                    itemCount -= 1;
                } else {
                    buildView(entity);
                }
            }
            for(CustomerChildEntity entity : datas){
                if(entity.h != 0) {
                    buildView(entity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void buildView(CustomerChildEntity entity) {
        SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        JDImageUtils.displayImage(entity.pictureUrl, draweeView);
        // The scale maps design width to screen width: a 1080 px screen and a floor width of 750
        // give 1.44, so h 100 becomes 144 px.
        float scale = (float) DensityUtils.getScreenWidth() / mFloorEntity.width;

        int height = (int) (entity.h * scale);
        int width = (int) (entity.w * scale);
        LinearLayout.LayoutParams lp = new LayoutParams(width, height);
        // The style's space becomes a bottom margin under each picture, scaled the same way.
        lp.bottomMargin = (int)(mStyleEntity.space * scale);
        addView(draweeView, lp);
        draweeView.setOnClickListener(new CarouselItemClickListener(this, entity));
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    @Override
    public void initView(String cacheStr) {

    }


}
