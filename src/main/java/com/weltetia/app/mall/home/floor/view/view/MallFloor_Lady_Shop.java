/*
 * Builds a floor of shop cards from the presenter's elements. Each refresh clears the old children
 * and adds one card per non-null element, with the first pinned left and the second pinned right.
 * A card is a RelativeLayout with a top-to-bottom gradient background, a gradient title, an
 * optional logo with a subtitle beside it, and three product images along its bottom edge. Tapping
 * a card opens the element's jump target, unless jumps are disabled or the element has none.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadyShopFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.LadyShopFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyShopFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.JumpEntity;

public class MallFloor_Lady_Shop extends MallBaseFloor<LadyShopFloorPresenter> implements IMallFloorUI {
    public MallFloor_Lady_Shop(Context context) {
        super(context);
    }

    /**
     * Supplies the presenter built with the shop entity and engine classes;
     * onRefreshViewOnMainThread reads the items back through getItemCount and
     * getHomeFloorNewElement.
     */
    @Override
    protected LadyShopFloorPresenter createPresenter() {
        return new LadyShopFloorPresenter(LadyShopFloorEntity.class, LadyShopFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Clearing first stops repeated refreshes from stacking a new set of cards on top of the
        // old ones.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // Every card is scale(375) by scale(240). Index 0 is pinned left and index 1 right; any
        // later index gets no horizontal rule and takes RelativeLayout's default top-left spot. A
        // null element yields no view and is skipped, which leaves its slot empty.
        for (int i = 0; i < presenter.getItemCount(); ++i) {
            RelativeLayout view = generateItemView(presenter.getHomeFloorNewElement(i));
            if (view != null) {
                int width = FloorSizeUtil.scale(375);
                int height = FloorSizeUtil.scale(240);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
                if (i == 0) {
                    rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (i == 1) {
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                addView(view, rl);
            }
        }
    }

    private RelativeLayout generateItemView(final FloorElement element) {
        if (element == null) {
            return null;
        }
        // One padding unit drives the card: left and right padding are scale(10), top and bottom
        // are scale(20), and the same unit is the left margin of the title, the logo and the
        // subtitle.
        int padding = FloorSizeUtil.scale(10);
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setPadding(padding, padding * 2, padding, padding * 2);
        int[] bgColors = ColorUtil.parseColors(element.getBgColors(), 0xFFFFFFFF, true);
        // When no colours can be parsed, the card falls back to a four-stop gradient that fades
        // from a pale tint into white.
        if (bgColors == null) {
            bgColors = new int[] {0xFFFEF1FF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
        } else if (bgColors.length < 2) {
            // A gradient needs at least two colours
            int color0 = bgColors[0];
            bgColors = new int[] {color0, color0};
        }
        GradientDrawable bgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);
        layout.setBackgroundDrawable(bgGradient);

        GradientTextView tvTitle = new GradientTextView(getContext());
        tvTitle.setIncludeFontPadding(false);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The text size is given in raw pixels, so the scaled value is used as it is, with no sp
        // conversion.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(30));
        RelativeLayout.LayoutParams rlTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlTitle.setMargins(padding, 0, 0, 0);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setLayoutParams(rlTitle);
        tvTitle.setText(element.getShowName());
        int[] titleColors = ColorUtil.parseColors(element.getTitleColors(), 0xFF222222, true);
        // A null or empty colour list falls back to a single dark grey, so setTextGradient always
        // gets at least one colour.
        if (titleColors == null || titleColors.length <= 0) {
            titleColors = new int[] {
                    0xFF222222
            };
        }
        tvTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, titleColors);
        // Fake bold is applied only when ColorUtil.shouldFakeBold accepts the final colour list,
        // including the fallback.
        if (ColorUtil.shouldFakeBold(titleColors)) {
            tvTitle.getPaint().setFakeBoldText(true);
        }
        layout.addView(tvTitle);

        // The logo is created only when the URL is non-empty; its id is the anchor for the
        // subtitle's layout rules.
        if (!TextUtils.isEmpty(element.getLogoUrl())) {
            SimpleDraweeView ivLogo = new SimpleDraweeView(getContext());
            RelativeLayout.LayoutParams rlLogo = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(90), FloorSizeUtil.scale(30));
            rlLogo.setMargins(padding, FloorSizeUtil.scale(42), 0, 0);
            ivLogo.setLayoutParams(rlLogo);
            ivLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            ivLogo.setId(R.id.mallfloor_lady_shop_logo_img);
            FloorImageLoader.displayImage(ivLogo, element.getLogoUrl());
            layout.addView(ivLogo);
        }

        // Subtitle sits to the right of the logo when there is one
        GradientTextView tvSubTitle = new GradientTextView(getContext());
        tvSubTitle.setIncludeFontPadding(false);
        tvSubTitle.setSingleLine();
        tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(22));
        RelativeLayout.LayoutParams rlSubTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlSubTitle.setMargins(padding, FloorSizeUtil.scale(45), 0, 0);
        // When no logo was added, the anchor id is not among this layout's children.
        // RelativeLayout then drops these two rules, and the subtitle falls back to its own left
        // margin and its scale(45) top margin.
        rlSubTitle.addRule(RelativeLayout.RIGHT_OF, R.id.mallfloor_lady_shop_logo_img);
        rlSubTitle.addRule(RelativeLayout.ALIGN_BASELINE, R.id.mallfloor_lady_shop_logo_img);
        tvSubTitle.setLayoutParams(rlSubTitle);
        tvSubTitle.setText(element.getSubTitle());
        int[] subTitleColors = ColorUtil.parseColors(element.getSubTitleColors(), 0xFF9E75FF, true);
        tvSubTitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, subTitleColors, 0xFF9E75FF);
        layout.addView(tvSubTitle);

        SimpleDraweeView ivLeft = new SimpleDraweeView(getContext());
        // The three product images share one size and one bottom edge. Left, centre and right
        // rules spread them across the card, filled from getImg, getImg2 and getImg3 in that
        // order.
        RelativeLayout.LayoutParams rlLeft = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(114), FloorSizeUtil.scale(114));
        rlLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivLeft.setLayoutParams(rlLeft);
        ivLeft.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(ivLeft, element.getImg());
        layout.addView(ivLeft);

        SimpleDraweeView ivCenter = new SimpleDraweeView(getContext());
        RelativeLayout.LayoutParams rlCenter = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(114), FloorSizeUtil.scale(114));
        rlCenter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivCenter.setLayoutParams(rlCenter);
        ivCenter.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(ivCenter, element.getImg2());
        layout.addView(ivCenter);

        SimpleDraweeView ivRight = new SimpleDraweeView(getContext());
        RelativeLayout.LayoutParams rlRight = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(114), FloorSizeUtil.scale(114));
        rlRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivRight.setLayoutParams(rlRight);
        ivRight.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(ivRight, element.getImg3());
        layout.addView(ivRight);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is read at tap time. Nothing happens when FloorJumpHelper reports jumps
                // disabled or the element has no jump; otherwise the jump's srv value and the jump
                // itself go to FloorJumpHelper, with an empty string as the third argument.
                JumpEntity jump = element.getJump();
                if (FloorJumpHelper.isJumpDisabled() || jump == null) {
                    return;
                }

                FloorJumpHelper.jump(getContext(), this, jump.getSrv(), "", jump);
            }
        });
        return layout;
    }
}
