/*
 * Builds a row of tappable tags from the presenter's elements over a default background resource.
 * Each refresh clears the old children and adds one tag of scale(220) by scale(60) per non-null
 * element. A tag stacks an icon, a translucent rounded gradient mask and a single-line gradient
 * subtitle, in that drawing order. Tapping a tag opens the element's jump target, unless jumps are
 * disabled or the element has none.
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
import com.weltetia.app.mall.home.floor.model.entity.LadyTagFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.LadyTagFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyTagFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.JumpEntity;

public class MallFloor_Lady_Tag extends MallBaseFloor<LadyTagFloorPresenter> implements IMallFloorUI {
    public MallFloor_Lady_Tag(Context context) {
        super(context);
    }

    @Override
    protected LadyTagFloorPresenter createPresenter() {
        // The presenter is built from the tag entity and engine classes; items are read back
        // through getItemCount and getFloorItemElement.
        return new LadyTagFloorPresenter(LadyTagFloorEntity.class, LadyTagFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Old tags are removed before rebuilding, so a refresh replaces the tags instead of adding
        // to them.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // The background is reset on every refresh, before any tag is added.
        setBackgroundResource(R.drawable.mallhome_default);

        // Up to three tags: left, centre and right
        for (int i = 0; i < presenter.getItemCount(); ++i) {
            // A null element gives no view and leaves its slot empty. An index past 2 would get no
            // position rule and sit at the top-left.
            RelativeLayout view = generateItemView(presenter.getFloorItemElement(i));
            if (view != null) {
                int width = FloorSizeUtil.scale(220);
                int height = FloorSizeUtil.scale(60);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
                if (i == 0){
                    rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rl.addRule(RelativeLayout.CENTER_VERTICAL);
                }else if (i == 1){
                    rl.addRule(RelativeLayout.CENTER_IN_PARENT);
                }else if (i == 2){
                    rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rl.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                addView(view, rl);
            }
        }
    }

    private RelativeLayout generateItemView(final FloorElement element) {
        if (element == null) {
            return null;
        }
        RelativeLayout layout = new RelativeLayout(getContext());

        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        // The icon is a scale(56) square, centred vertically and inset scale(26) from the left.
        int titleSize = FloorSizeUtil.scale(56);
        RelativeLayout.LayoutParams rlImage = new RelativeLayout.LayoutParams(titleSize, titleSize);
        rlImage.addRule(RelativeLayout.CENTER_VERTICAL);
        rlImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlImage.setMargins(FloorSizeUtil.scale(26), 0, 0, 0);
        imageView.setLayoutParams(rlImage);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(imageView, element.getImg());
        layout.addView(imageView);

        // Translucent rounded gradient behind the tag
        View mask = new View(getContext());
        RelativeLayout.LayoutParams rlMask = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlMask.addRule(RelativeLayout.CENTER_IN_PARENT);
        mask.setLayoutParams(rlMask);
        // Missing colours become a flat grey pair, and a single colour is doubled, so the
        // GradientDrawable always gets at least two stops.
        int[] bgColors = ColorUtil.parseColors(element.getBgColors(), 0xFFC8C8C8, true);
        if (bgColors == null) {
            bgColors = new int[] {
                    0xFFC8C8C8, 0xFFC8C8C8
            };
        } else if (bgColors.length < 2) {
            int color0 = bgColors[0];
            bgColors = new int[] {
                    color0, color0
            };
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
        // A corner radius of scale(30), about half the scale(60) tag height, rounds the ends into
        // a pill shape.
        drawable.setCornerRadius(FloorSizeUtil.scale(30));
        // The alpha (int)(255 * 0.1) truncates to 25, about ten percent opacity. The mask is added
        // after the icon, so it is drawn over it.
        drawable.setAlpha((int)(255 * 0.1));
        mask.setBackgroundDrawable(drawable);
        layout.addView(mask);

        GradientTextView tvTitle = new GradientTextView(getContext());
        tvTitle.setIncludeFontPadding(false);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(22));
        // The title fills the tag's full scale(60) height and starts at scale(94). In design units
        // that is the 26 margin plus the 56 icon plus a 12 gap, so the text clears the icon;
        // scale(22) keeps a gap on the right.
        RelativeLayout.LayoutParams rlTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, FloorSizeUtil.scale(60));
        rlTitle.addRule(RelativeLayout.CENTER_VERTICAL);
        rlTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlTitle.setMargins(FloorSizeUtil.scale(94), 0, FloorSizeUtil.scale(22), 0);
        tvTitle.setLayoutParams(rlTitle);
        // The title shows the element's subtitle text and subtitle colours, with 0xFF111111 passed
        // both as the parser's fallback and as the gradient default.
        tvTitle.setText(element.getSubTitle());
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        int[] titleColors = ColorUtil.parseColors(element.getSubTitleColors(), 0xFF111111, true);
        tvTitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, titleColors, 0xFF111111);
        layout.addView(tvTitle);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is read at tap time and ignored when FloorJumpHelper reports jumps
                // disabled or the element has no jump.
                JumpEntity jump = element.getJump();
                if (FloorJumpHelper.isJumpDisabled() || jump == null) {
                    return;
                }

                FloorJumpHelper.jump(getContext(), this, jump.getSrv(), "", jump);
            }
        });
        return layout;
    }

    @Override
    protected boolean usePaddingDrawable() {
        return false;
    }
}
