/*
 * Stacks a stretched background image under a CustomViewGroup that renders the flexible floor
 * content. initView builds both children and hands the style id to the content group. update uses
 * flexibleFloor.config to set this view's colour, size both children to the screen width and
 * scaled height, and either load the background picture or paint the image view with a colour.
 * Finally it forwards the whole entity to the content group.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.custom.CustomViewGroup;
import com.weltetia.common.utils.JDImageUtils;

public class BabelCustomView extends FrameLayout implements FloorView<FloorEntity> {

    /**
     * 背景
     */
    private SimpleDraweeView backgroundImage;

    /**
     * 楼层内容根组件
     */
    private CustomViewGroup customViewGroup;
    /**
     * The constructor's context, used to build the content group.
     */
    private Context mContext;

    public BabelCustomView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String styleId) {
        backgroundImage = new SimpleDraweeView(getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundImage);
        customViewGroup = new CustomViewGroup(mContext);
        // The content group is initialised with the floor's style id before it is attached.
        customViewGroup.initView(styleId);
        addView(customViewGroup);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Background and sizing need a config, but the content group below is still updated
        // without one.
        if(floorEntity!=null && floorEntity.flexibleFloor != null && floorEntity.flexibleFloor.config != null) {

            // An empty bgColor removes this view's background instead of parsing it.
            if(!TextUtils.isEmpty(floorEntity.flexibleFloor.config.bgColor)) {
                setBackgroundColor(BabelColorUtils.parseColor(floorEntity.flexibleFloor.config.bgColor, Color.TRANSPARENT));
            }else{
                setBackgroundDrawable(null);
            }

            int width = DensityUtils.getScreenWidth();
            // The size is only set when floorEntity.width is nonzero. E.g. a 750x300
            // design on a 1080 screen gives 432.
            if (floorEntity.width != 0) {
                int height = floorEntity.height * width / floorEntity.width;


                LayoutParams layoutParams = new LayoutParams(width, height);
                backgroundImage.setLayoutParams(layoutParams);
                // Both children share one LayoutParams object, so they always get the same size.
                customViewGroup.setLayoutParams(layoutParams);
            }

            // Style "1" loads bgPicUrl, with white shown on failure or an empty URL; any other
            // style clears the bitmap and colours the image view itself.
            if("1".equals(floorEntity.flexibleFloor.config.bgStyle)) {
                displayImage(floorEntity.flexibleFloor.config.bgPicUrl, backgroundImage, new ColorDrawable(Color.WHITE));
            }else{
                backgroundImage.setImageBitmap(null);
                backgroundImage.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.flexibleFloor.config.bgColor, Color.WHITE));
            }
        }

        if(floorEntity != null) {
            customViewGroup.update(floorEntity);
        }
    }

    private void displayImage(String url, SimpleDraweeView simpleDraweeView, Drawable defaultDrawable){
        // The load only starts when BabelImageUtils.shouldDisplay allows it for this view and URL.
        if (BabelImageUtils.shouldDisplay(simpleDraweeView, url) ){
            JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false)
                    .showImageOnFail(defaultDrawable).showImageForEmptyUri(defaultDrawable);
            SimpleDraweeView bg = simpleDraweeView;
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            JDImageUtils.displayImage(url, simpleDraweeView, displayImageOptions,true);
            // The URL is stored as a tag on this floor view, not on the image view.
            setTag(R.id.image_last_url,url);
        }
    }
}
