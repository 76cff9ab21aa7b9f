/*
 * Lays out two article cards side by side inside a FrameLayout, placing them with left margins
 * rather than a horizontal layout. The floor height is 0.77 of the screen width, and each card
 * gets half of the remaining width after the side padding and a 5dp gap. initView must run before
 * update, because update binds into the two item views it creates. update skips an entity it has
 * already bound (same reference) and applies either a background image or a solid color from the
 * config. onConfigurationChanged recomputes every size from the new screen width and forgets the
 * bound entity, so the next update rebinds.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 图文主题楼层，两个图文并排
 */

public class BabelArticleThemeTwoView extends FrameLayout implements FloorView<FloorEntity> {

    /**
     * Created in initView. Until then, update and onConfigurationChanged cannot work on them.
     */
    private BabelArticleThemeItemView leftItem;
    private BabelArticleThemeItemView rightItem;
    private int cardHeight;
    /**
     * Background image view, created lazily the first time an image background is requested and
     * kept afterwards.
     */
    private SimpleDraweeView bgImg;
    /**
     * The last entity bound. It is compared by reference to skip repeat binds, and reset to null
     * on configuration change.
     */
    private FloorEntity mFloorEntity;

    public BabelArticleThemeTwoView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(String customUIKey) {
        // Example: with a 1080 px screen, 1080 * 0.77 = 831.6, which is truncated to a height of
        // 831 px.
        cardHeight = (int) (DensityUtils.getScreenWidth() * 0.77);
        LayoutParams floorParams = new LayoutParams(LayoutParams.MATCH_PARENT, cardHeight);
        setLayoutParams(floorParams);
        // Padding is 10dp on the left, top and right, with none at the bottom.
        setPadding(DensityUtils.dip2px(10),DensityUtils.dip2px(10),DensityUtils.dip2px(10),0);
        // Example at density 3: dip2px(10) = 30 and dip2px(5) = 15, so (1080 - 60 - 15) / 2 = 502
        // px per card after integer division.
        int twoCardWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(10) * 2 - DensityUtils.dip2px(5)) / 2;
        leftItem = new BabelArticleThemeItemView(getContext());
        leftItem.initView(customUIKey);
        LayoutParams leftParams = new LayoutParams(twoCardWidth, LayoutParams.MATCH_PARENT);
        addView(leftItem, leftParams);

        rightItem = new BabelArticleThemeItemView(getContext());
        rightItem.initView(customUIKey);
        LayoutParams rightParams = new LayoutParams(twoCardWidth, LayoutParams.MATCH_PARENT);
        // The right card starts one card width plus the 5dp gap after the left one, e.g. 502 + 15
        // = 517 px, measured inside the padding.
        rightParams.leftMargin = twoCardWidth + DensityUtils.dip2px(5);
        addView(rightItem, rightParams);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // The check is by reference. Passing the same object again does nothing, even if its
        // fields changed in the meantime.
        if(isLegal(floorEntity) && mFloorEntity != floorEntity){
            mFloorEntity = floorEntity;
            applyBackground(floorEntity.configEntity);
            // Only the first two contents are used, and isLegal has already guaranteed at least
            // two. Each ContentEntity is modified in place to carry the floor's config and page
            // info before it is bound.
            ContentEntity leftContent = floorEntity.contentInfos.get(0);
            leftContent.p_config = floorEntity.configEntity;
            leftContent.p_babelPageInfo = floorEntity.p_babelPageInfo;
            leftItem.bindContent(leftContent);

            ContentEntity rightContent = floorEntity.contentInfos.get(1);
            rightContent.p_config = floorEntity.configEntity;
            rightContent.p_babelPageInfo = floorEntity.p_babelPageInfo;
            rightItem.bindContent(rightContent);
        }
    }

    private void applyBackground(ConfigEntity configEntity) {
        if(null == configEntity){
            return;
        }
        // 背景形式: 1:图片，其他:单色
        boolean isImg = "1".equals(configEntity.bgStyle);
        if(isImg){
            // Inserting at index 0 makes the image draw beneath both cards, which were added
            // earlier.
            if (bgImg == null){
                bgImg = new SimpleDraweeView(getContext());
                addView(bgImg,0,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
            }
            JDImageUtils.displayImage(configEntity.backgroundImgUrl,bgImg);
            // A transparent color clears any solid color set by an earlier color-style bind.
            setBackgroundColor(Color.TRANSPARENT);
        }else {
            if (bgImg != null){
                // The image view stays attached but is emptied, so a previous picture cannot cover
                // the new solid color.
                bgImg.setImageDrawable(null);
            }
            // The fallback -1 is 0xFFFFFFFF as an int color, which is opaque white.
            int bgColor = BabelColorUtils.parseColor(configEntity.bgColor,-1);
            setBackgroundColor(bgColor);
        }
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        // Requires a config and at least two contents. A null config would otherwise make
        // applyBackground return without styling.
        return floorEntity != null && floorEntity.configEntity != null && floorEntity.contentInfos != null && floorEntity.contentInfos.size() >= 2;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early when initView has not yet created the items or they have no layout params,
        // because there is nothing to resize.
        if (leftItem == null || leftItem.getLayoutParams() == null
                || rightItem == null || rightItem.getLayoutParams() == null){
            return;
        }
        // Forgetting the entity makes the next update rebind the same object instead of skipping
        // it.
        mFloorEntity = null;
        int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(10) * 2 - DensityUtils.dip2px(5)) / 2;
        leftItem.getLayoutParams().width = itemWidth;
        rightItem.getLayoutParams().width = itemWidth;
        ((LayoutParams) rightItem.getLayoutParams()).leftMargin = itemWidth + DensityUtils.dip2px(5);
        cardHeight = (int) (DensityUtils.getScreenWidth() * 0.77);
        // Height and widths use the same formulas as initView, and requestLayout applies the
        // changed params.
        getLayoutParams().height = cardHeight;
        requestLayout();
    }
}
