/*
 * Shows a floor's title as a picture, or as text when no picture URL is given, in a row of fixed
 * height inside a RecyclerView. initView must run first to set the row size and inflate the image
 * and text children. update then posts an exposure event, starts the image load with a listener
 * that receives this view, and sets the click target. showTitleText and showTitleImage swap which
 * child is visible.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelImageTitleView extends FrameLayout implements FloorView<FloorEntity> {

    private SimpleDraweeView titleImage;
    private TextView titleTextView;
    private String titleText;
    /**
     * Computed once, when the view is constructed, from 82 design units via
     * DensityUtils.getWidthScaledPx.
     */
    private int height = DensityUtils.getWidthScaledPx(82.0F);
    private FloorEntity floorEntity;

    public BabelImageTitleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(String style) {
        // These params fit only a RecyclerView parent, and onConfigurationChanged casts back to
        // this type.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        LayoutInflater.from(getContext()).inflate(R.layout.babel_image_title_view, this);

        titleImage = (SimpleDraweeView) findViewById(R.id.babel_image_title_img);

        titleTextView = (TextView) findViewById(R.id.babel_image_title_tv);
    }

    @Override
    public void update(@NonNull FloorEntity floor) {
        this.floorEntity = floor;
        // Floors without a floorHead are ignored, leaving the previous title, image and click
        // listener in place.
        if (isLegal(floor)) {

            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floor.p_babelId, floor.floorHead.expoSrv));

            // Stored before the load starts because showTitleText reads it rather than the floor.
            titleText = TextUtils.isEmpty(floor.floorHead.name) ? "" : floor.floorHead.name;
            if (!TextUtils.isEmpty(floor.floorHead.pictureUrl))
                JDImageUtils.displayImage(floor.floorHead.pictureUrl, titleImage, null, false, new TitleImageListener(this), null);
            else
                showTitleText();
            bindClickJump(floor, "Babel_PictureTitle");
        }
    }

    /**
     * Package-visible and final, so other classes in this package can call it.
     */
    final void showTitleText() {
        titleImage.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(titleText);
    }

    final void showTitleImage() {
        titleTextView.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
    }

    private void bindClickJump(FloorEntity floor, String event) {
        JumpEntity jumpEntity = floor.floorHead.jump;
        if (null != jumpEntity) {
            setOnClickListener(new TitleClickListener(this,jumpEntity,event,floor));
        } else {
            setOnClickListener(null);
        }
    }

    public boolean isLegal(@NonNull FloorEntity floor) {
        return floor != null && floor.floorHead != null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only once an update has stored a floor; it reapplies the stored height and asks for
        // a new layout.
        if (floorEntity != null && getLayoutParams() != null) {
            ((RecyclerView.LayoutParams) getLayoutParams()).height = height;
            requestLayout();
        }
    }
}
