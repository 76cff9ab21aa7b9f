/*
 * Builds a home-page floor with two side-by-side panels: on the left, a seckill panel with a
 * title, a countdown and three product cells; on the right, a template-driven promo panel.
 * onRefreshViewOnMainThread clears the floor and builds the left panel, then the right panel. Only
 * when both exist does it call initSecKillView, which fills the product row that
 * generateSecKillView stored in mProductLayout. The presenter supplies every size, element and
 * product list, and drives the countdown started through startTimeTick. Clicks on the title and on
 * products jump through JumpUtil and report a click event, guarded against fast repeat taps.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.floor.LadySecKillFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.module.ModuleCommonFunc;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 女性秒杀一对一楼层
 */

public class MallFloor_Lady_SecKill_1To1 extends MallBaseFloor<LadySecKillFloorPresenter> implements IMallLadySecKillFloorUI {
    /**
     * Log tag used only when Log.D is on.
     */
    private final static String TAG = "HHH_MallFloor_Lady_SecKill_1To1";

    /**
     * Product row found in the inflated left layout. It is reassigned on each successful
     * generateSecKillView, and initSecKillView dereferences it without a null check, so the left
     * panel must be built first.
     */
    private LinearLayout mProductLayout;

    public MallFloor_Lady_SecKill_1To1(Context context) {
        super(context);
    }

    @Override
    protected LadySecKillFloorPresenter createPresenter() {
        // The presenter is built from the floor entity class and the seckill entity type class;
        // MallBaseFloor keeps it in the presenter field used by every method below.
        return new LadySecKillFloorPresenter(LadySecKillFloorEntity.class, SecKillEntityType.class);
    }

    @Override
    protected void beforeInitData(FloatFloorModel floatFloorModel, @NotNull HomeFloorNewModel floorData, boolean hasSaveState) {
        super.beforeInitData(floatFloorModel, floorData, hasSaveState);
        // The seckill exposure is reported only on a fresh bind, not when the floor is restored
        // from saved state, so a restore does not report it twice.
        if (!hasSaveState) {
            sendPanicExpoMaidian();
        }
    }

    @Override
    public void startTimeTick() {
        // The timer is always started on the main thread. From another thread, postToMainThread
        // receives the private method's name as text, so renaming startTimeTickOnMainThread
        // without changing this string would leave the two out of step.
        if (isMainThread()) {
            startTimeTickOnMainThread();
        } else {
            postToMainThread("startTimeTickOnMainThread", null);
        }
    }

    private void startTimeTickOnMainThread() {
        presenter.startTimer();
    }

    @Override
    protected void onRefreshViewOnMainThread() {

        if (Log.D)
            Log.d(TAG, "onRefreshViewOnMainThread -> ");

        // Every refresh rebuilds both panels from scratch, so old children are dropped first to
        // avoid stacking duplicate panels.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Returns null when the presenter, the left element or the panic entity is missing; the
        // whole floor is then hidden.
        View leftView = generateSecKillView(presenter);
        if (leftView != null) {
            addView(leftView);
            // The right panel is built only after the left one succeeds. initSecKillView runs last
            // because it needs mProductLayout from the left panel, and it decides visibility from
            // the item count.
            RelativeLayout rightView = generateRightView(presenter.getRightHomeFloorNewElement());
            if (rightView != null) {
                addView(rightView);
                initSecKillView();
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Inflates the left seckill layout and sizes it to getLeftItemWidth by getLayoutHeight, pinned
     * to the parent's left. As a side effect it stores the product row in mProductLayout. It
     * returns null unless both the left element and the panic entity are present.
     */
    private View generateSecKillView(LadySecKillFloorPresenter presenter) {

        View secKillView = null;

        if (presenter != null) {

            final FloorElement leftHomeFloorNewElement = presenter.getLeftHomeFloorNewElement();
            PanicFloorEntity panicFloorEntity = presenter.getPanicFloorEntity();

            if (leftHomeFloorNewElement != null && panicFloorEntity != null) {

                // The layout is inflated without a parent, so its root has no layout params until
                // the RelativeLayout params below are set.
                secKillView = ImageUtil.inflate(getContext(), R.layout.mall_home_floor_lady_seckill_1to1, null);

                // 布局参数
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(presenter.getLeftItemWidth(), presenter.getLayoutHeight());
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                secKillView.setLayoutParams(lp);

                // 背景
                secKillView.setBackgroundColor(Color.WHITE);

                // 标题栏
                View topTitleLayout = secKillView.findViewById(R.id.rl_title_layout);
                // The inflated layout's own margins are overridden with scaled values, so the
                // title bar looks the same across screen widths.
                topTitleLayout.setPadding(FloorSizeUtil.scale(20), 0, FloorSizeUtil.scale(13), 0);
                // 标题栏高度
                RelativeLayout.LayoutParams titleLayoutLp = (RelativeLayout.LayoutParams) topTitleLayout.getLayoutParams();
                if (titleLayoutLp != null) {
                    titleLayoutLp.height = FloorSizeUtil.scale(72);
                    topTitleLayout.setLayoutParams(titleLayoutLp);
                }
                topTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The element is captured as final so the listener jumps with the element
                        // this view was built from, even after later refreshes.
                        onClickTopTitle(leftHomeFloorNewElement);
                    }
                });

                // 标题
                GradientTextView tvTitle = (GradientTextView) secKillView.findViewById(R.id.tv_seckill_title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(30));
                tvTitle.setText(leftHomeFloorNewElement.getShowName());
                tvTitle.setMaxWidth(FloorSizeUtil.scale(135));
                // 颜色
                int[] colors = ColorUtil.parseColors(leftHomeFloorNewElement.getTitleColor(), 0XFF222222, true);
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{0XFF222222};
                }
                tvTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, colors);
                // 加粗
                if (ColorUtil.shouldBold(colors)) {
                    tvTitle.getPaint().setFakeBoldText(true);
                }

                // 限时抢购名称
                TextView tvLimitBuy = (TextView) secKillView.findViewById(R.id.tv_limit_buy_name);
                tvLimitBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(26));
                tvLimitBuy.setText(presenter.getPanicFloorEntity().getNameText());
                // 右边距
                LinearLayout.LayoutParams limitBuyLP = (LinearLayout.LayoutParams) tvLimitBuy.getLayoutParams();
                if (limitBuyLP != null) {
                    // The right margin comes from the presenter, which leaves room between the
                    // limit-buy name and the countdown next to it.
                    limitBuyLP.setMargins(0, 0, presenter.getLimitByNameRightMargin(), 0);
                }

                TimeFormatView timeFormatView = (TimeFormatView) secKillView.findViewById(R.id.layout_limit_buy_time);
                // The countdown view is bound to the presenter, then styled and sized by it, so
                // that the presenter's timer ticks update this view.
                presenter.bindTimeView(timeFormatView);
                presenter.styleTimeView(timeFormatView);
                ViewGroup.LayoutParams lpTimeFormat = timeFormatView.getLayoutParams();
                lpTimeFormat.width = presenter.getBuyTimeLayoutWidth();
                lpTimeFormat.height = presenter.getBuyTimeLayoutHeight();
                // Any exception from the first countdown update is only printed, so a bad time
                // value does not stop the rest of the panel from being built.
                try {
                    presenter.updateTimeView(timeFormatView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 商品
                mProductLayout = (LinearLayout) secKillView.findViewById(R.id.layout_product);
                RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) mProductLayout.getLayoutParams();
                if (llParams != null) {
                    llParams.height = FloorSizeUtil.scale(168);
                    // In unscaled units, 334 equals three 106-wide product cells plus two 8-wide
                    // gaps, as built in generateProductView. Half the leftover width becomes the
                    // left margin to center the row; for example, a 400-wide panel gives (400 -
                    // 334) / 2 = 33.
                    llParams.setMargins((presenter.getLeftItemWidth() - FloorSizeUtil.scale(334)) / 2, 0, 0, 0);
                    llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mProductLayout.setLayoutParams(llParams);
                    mProductLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
        }
        return secKillView;
    }

    /**
     * Asks the presenter to refresh its products, then rebuilds the product row and sets the
     * floor's visibility from the item count. It relies on mProductLayout from generateSecKillView
     * and on a non-null panic entity.
     */
    public void initSecKillView() {

        presenter.refreshProducts();

        // Clear old cells first so that a repeated call does not append a second set of three.
        if (mProductLayout.getChildCount() > 0) {
            mProductLayout.removeAllViews();
        }

        // The floor is hidden when fewer than 3 items exist. With 3 or more, only the first 3 are
        // shown, for example 5 items give 3 cells.
        if (presenter.getPanicFloorEntity().getItemListSize() < 3) {
            onSetVisibleOnMainThread(false);
        } else {

            // 商品
            for (int i = 0; i < 3; i++) {
                // Only index 2 is marked last, so it gets no right margin and the row stays at its
                // computed width. A null product yields no cell.
                View productView = generateProductView(presenter.getPanicFloorEntity().getItemByPosition(i), i == 2);
                if (productView != null) {
                    mProductLayout.addView(productView);
                }
            }
            onSetVisibleOnMainThread(true);
        }
    }

    /**
     * Builds the right panel at getRightItemWidth by getLayoutHeight, pinned to the parent's
     * right. All child views are created up front, but the template type decides which ones are
     * added. It returns null when the element is null, which hides the floor.
     */
    private RelativeLayout generateRightView(final FloorElement floorElement) {

        RelativeLayout rightView = null;

        if (floorElement != null) {

            rightView = new RelativeLayout(getContext());
            // 布局参数
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(presenter.getRightItemWidth(), presenter.getLayoutHeight());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightView.setLayoutParams(lp);

            // 背景
            rightView.setBackgroundColor(Color.WHITE);

            SimpleDraweeView bgView = new SimpleDraweeView(getContext());
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bgView.setLayoutParams(iconLp);

            SimpleDraweeView bottomView = new SimpleDraweeView(getContext());
            bottomView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The title background strip is full width and scaled 100 high. It has no alignment
            // rule, so it sits at the panel's top behind the titles.
            RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FloorSizeUtil.scale(100));
            bottomView.setLayoutParams(bottomLp);

            final GradientTextView tvTopTitle = new GradientTextView(getContext());
            tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(30));
            RelativeLayout.LayoutParams startLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            startLp.setMargins(FloorSizeUtil.scale(20), FloorSizeUtil.scale(16), 0, 0);
            startLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tvTopTitle.setLayoutParams(startLp);
            tvTopTitle.setText(floorElement.getShowName());
            // 颜色
            int[] colors = ColorUtil.parseColors(floorElement.getTitleColor(), 0XFF222222, true);
            if (colors == null || colors.length <= 0) {
                colors = new int[]{0XFF222222};
            }
            tvTopTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, colors);
            // 加粗
            if (ColorUtil.shouldBold(colors)) {
                tvTopTitle.getPaint().setFakeBoldText(true);
            }
            // The id is needed because the subtitle below is positioned with RelativeLayout.BELOW
            // against it; without it the subtitle would overlap the title.
            tvTopTitle.setId(R.id.mallfloor_lady_seckill_right_title);

            final GradientTextView tvSubTitle = new GradientTextView(getContext());
            tvSubTitle.setSingleLine();
            tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(22));
            RelativeLayout.LayoutParams tvSubtitleLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvSubtitleLp.setMargins(FloorSizeUtil.scale(20), 0, 0, 0);
            tvSubtitleLp.addRule(RelativeLayout.BELOW, R.id.mallfloor_lady_seckill_right_title);
            tvSubTitle.setLayoutParams(tvSubtitleLp);
            tvSubTitle.setText(floorElement.getSubTitle());

            int[] childColor = ColorUtil.parseColors(floorElement.getSubTitleColor(), 0XFF222222, true);
            // Unlike the title, no fallback array is built here; the default 0XFF222222 is passed
            // to setTextGradientWithDefault instead.
            tvSubTitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, childColor, 0XFF222222);

            int divideWidth = FloorSizeUtil.scale(130);          //拆分处理的图片宽度，单位pix
            int space = FloorSizeUtil.scale(30);        //计算两图间距用的边距，单位pix

            // The gap between the two bottom images is derived from the panel width and a scaled
            // 30 margin by a shared helper.
            final int imgsGap = ModuleCommonFunc.getSeparationItemImgsGap(space, presenter.getRightItemWidth());
            // 两张图片左右对称留白
            final int leftMargin = (presenter.getRightItemWidth() - divideWidth * 2 - imgsGap) / 2;

            SimpleDraweeView leftView = new SimpleDraweeView(getContext());
            leftView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(divideWidth, divideWidth);
            layoutParamsLeft.setMargins(leftMargin, 0, 0, FloorSizeUtil.scale(10));
            layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftView.setLayoutParams(layoutParamsLeft);
            // Index 1 marks the left image and 2 the right image; the whole panel uses 0 below.
            setOnClickListener(leftView, floorElement, 1);

            SimpleDraweeView rightSubView = new SimpleDraweeView(getContext());
            rightSubView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(divideWidth, divideWidth);
            layoutParamsRight.setMargins(0, 0, leftMargin, FloorSizeUtil.scale(10));
            layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightSubView.setLayoutParams(layoutParamsRight);
            setOnClickListener(rightSubView, floorElement, 2);

            // The type is read from the presenter's right element, which is the same element
            // passed in by onRefreshViewOnMainThread. Type 0 shows one full-bleed image. Types 1
            // and 2 show an optional title strip, both titles and two images. Type 3 shows a
            // background image plus the two images. Any other value adds no children and leaves
            // only the white panel.
            switch (presenter.getRightHomeFloorNewElement().getTemplateType()) {
                case 0:
                    FloorImageLoader.displayImage(bgView, floorElement.getImg());
                    rightView.addView(bgView);
                    break;
                case 1:
                case 2:
                    // The strip is added only when a title background image URL exists. Added
                    // first, it is drawn beneath the titles added after it.
                    if (!TextUtils.isEmpty(floorElement.getTitleBgImg())) {
                        FloorImageLoader.displayImage(bottomView, floorElement.getTitleBgImg());
                        rightView.addView(bottomView);
                    }
                    rightView.addView(tvTopTitle);
                    rightView.addView(tvSubTitle);
                    FloorImageLoader.displayImage(leftView, floorElement.getImg());
                    rightView.addView(leftView);
                    FloorImageLoader.displayImage(rightSubView, floorElement.getImg2());
                    rightView.addView(rightSubView);
                    break;
                case 3:
                    FloorImageLoader.displayImage(bgView, floorElement.getBgImg());
                    rightView.addView(bgView);
                    FloorImageLoader.displayImage(leftView, floorElement.getImg());
                    rightView.addView(leftView);
                    FloorImageLoader.displayImage(rightSubView, floorElement.getImg2());
                    rightView.addView(rightSubView);
                    break;
            }
            // Set after the children are added; taps that land on an image view with its own
            // listener go to that image, others go to the panel.
            setOnClickListener(rightView, floorElement, 0);
        }
        return rightView;
    }

    /**
     * Builds one product cell, scaled 106 wide and 158 high. It stacks a 106-square image with a
     * tag, the seckill price and a second price line, and the whole cell jumps to the product on
     * tap. It returns null for a null product.
     */
    private View generateProductView(final Product product, boolean isLast) {
        LinearLayout productLayout = null;
        if (product != null) {

            productLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams productLp = new LinearLayout.LayoutParams(
                    FloorSizeUtil.scale(106), FloorSizeUtil.scale(158));
            int rightMargin = FloorSizeUtil.scale(8);
            productLp.setMargins(0, 0, isLast ? 0 : rightMargin, 0);
            productLayout.setLayoutParams(productLp);
            productLayout.setOrientation(LinearLayout.VERTICAL);

            FrameLayout imgAndtagLayout = new FrameLayout(getContext());
            productLayout.addView(imgAndtagLayout, new LinearLayout.LayoutParams(
                    FloorSizeUtil.scale(106), FloorSizeUtil.scale(106)));

            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FloorImageLoader.displayImage(imageView, product.getImageUrl());
            imgAndtagLayout.addView(imageView, new FrameLayout.LayoutParams(
                    FloorSizeUtil.scale(106), FloorSizeUtil.scale(106)));

            TextView tvTag = new TextView(getContext());
            tvTag.setIncludeFontPadding(false);
            tvTag.setGravity(Gravity.CENTER);
            tvTag.setSingleLine();
            tvTag.setEllipsize(TextUtils.TruncateAt.END);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(16));
            tvTag.setTextColor(Color.WHITE);
            FrameLayout.LayoutParams tagLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, FloorSizeUtil.scale(26));
            // The tag sits at the bottom center of the image, overlaid inside the FrameLayout.
            tagLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            tvTag.setLayoutParams(tagLp);
            tvTag.setPadding(FloorSizeUtil.scale(11), 0, FloorSizeUtil.scale(11), 0);
            // Sets the tag's background, text, width and visibility from the product's tag type;
            // the tag may end up GONE.
            setTagBackground(tvTag, product);
            imgAndtagLayout.addView(tvTag);

            final String price = product.getMiaoShaPrice();
            // Large 24 text is used when the price is empty or at most 6 characters, otherwise
            // small 16 text with extra top margins. For example, "12.90" (5 characters) is large
            // and "1299.00" (7 characters) is small.
            boolean isBigSizeText = (!TextUtils.isEmpty(price) && price.length() > 6) ? false : true;
            TextView tvPrice = new TextView(getContext());
            tvPrice.setSingleLine();
            tvPrice.setEllipsize(TextUtils.TruncateAt.END);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    isBigSizeText ? FloorSizeUtil.scale(24) : FloorSizeUtil.scale(16));
            tvPrice.setTextColor(0XFFF02B2B);

            SpannableString spanString = new SpannableString(getResources().getString(R.string.yangjiao) + price);
            // Only the first character, the first character of the yangjiao string, is shrunk to
            // scaled 16; the price digits keep the size chosen above.
            spanString.setSpan(new AbsoluteSizeSpan(FloorSizeUtil.scale(16)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrice.setText(spanString);

            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceParams.gravity = Gravity.CENTER_HORIZONTAL;
            priceParams.topMargin = isBigSizeText ? 0 : FloorSizeUtil.scale(7);
            tvPrice.setLayoutParams(priceParams);
            productLayout.addView(tvPrice);

            TextView tvJdPrice = new TextView(getContext());
            tvJdPrice.setSingleLine();
            tvJdPrice.setEllipsize(TextUtils.TruncateAt.END);
            tvJdPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(16));
            tvJdPrice.setTextColor(0XFF898989);

            // A new-goods flag of 1 shows a plain label; otherwise the second price is drawn
            // struck through. setFlags replaces all paint flags, so anti-aliasing is set again
            // along with the strike-through.
            if (product.getIsNewGoods() == 1) {
                tvJdPrice.setText("新品");
            } else {
                tvJdPrice.setText(getResources().getString(R.string.yangjiao) + product.getJdPrice());
                tvJdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            LinearLayout.LayoutParams jdPriceParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            jdPriceParams.gravity = Gravity.CENTER_HORIZONTAL;
            jdPriceParams.topMargin = isBigSizeText ? 0 : FloorSizeUtil.scale(1);
            tvJdPrice.setLayoutParams(jdPriceParams);
            productLayout.addView(tvJdPrice);

            productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSecKillProductItem(product);
                }
            });
        }
        return productLayout;
    }

    /**
     * Tag types 1, 2, 4, 5 and 6 get a wrap-content pill with a two-color gradient and the
     * product's tag text. Types 10 to 12 get a fixed-width drawable with no text. Zero, negative
     * and any other type hide the tag.
     */
    private void setTagBackground(TextView tvTag, Product product) {

        if (product.getTagType() > 0) {
            // Made visible first because setTagText can still hide it when the product has no tag
            // text.
            tvTag.setVisibility(View.VISIBLE);
            switch (product.getTagType()) {
                case 1:
                    setTagWidth(tvTag, true);
                    int[] travellingColors = new int[]{0XFFFF3691, 0XFFC847ED};
                    setTagGradientBg(tvTag, travellingColors);
                    setTagText(tvTag, product.getTagText());
                    break;
                case 2:
                    setTagWidth(tvTag, true);
                    int[] giftsColors = new int[]{0XFFFC8935, 0XFFF7A404};
                    setTagGradientBg(tvTag, giftsColors);
                    setTagText(tvTag, product.getTagText());
                    break;
                case 4:
                    setTagWidth(tvTag, true);
                    int[] limitTimeColor = new int[]{0XFF55DCC8, 0XFF50B2E3};
                    setTagGradientBg(tvTag, limitTimeColor);
                    setTagText(tvTag, product.getTagText());
                    break;
                case 5:
                    setTagWidth(tvTag, true);
                    int[] assistColors = new int[]{0XFF45E641, 0XFF1DC1A6};
                    setTagGradientBg(tvTag, assistColors);
                    setTagText(tvTag, product.getTagText());
                    break;
                case 6:
                    setTagWidth(tvTag, true);
                    int[] rushColors = new int[]{0XFFFF1351, 0XFFFF4500};
                    setTagGradientBg(tvTag, rushColors);
                    setTagText(tvTag, product.getTagText());
                    break;
                case 10:
                    setTagWidth(tvTag, false);
                    tvTag.setBackgroundResource(R.drawable.miaosha_tag10);
                    // Text is cleared so that only the drawable shows at the fixed width.
                    tvTag.setText("");
                    break;
                case 11:
                    setTagWidth(tvTag, false);
                    tvTag.setBackgroundResource(R.drawable.miaosha_tag11);
                    tvTag.setText("");
                    break;
                case 12:
                    setTagWidth(tvTag, false);
                    tvTag.setBackgroundResource(R.drawable.miaosha_tag12);
                    tvTag.setText("");
                    break;
                default:
                    tvTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null text hides the tag instead of showing an empty colored pill.
     */
    private void setTagText(TextView tvTag, String text) {
        if (!TextUtils.isEmpty(text)) {
            tvTag.setText(text);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    private void setTagWidth(TextView tvTag, boolean isWidthWrapContent) {
        ViewGroup.LayoutParams lp = tvTag.getLayoutParams();
        if (lp != null) {
            // Wrap-content fits text tags; the fixed scaled 83 width fits the drawable-only tags.
            lp.width = isWidthWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : FloorSizeUtil.scale(83);
            tvTag.setLayoutParams(lp);
        }
    }

    private void setTagGradientBg(TextView tvTag, int[] colors) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // The tag is scaled 26 high, so a scaled 15 radius is more than half its height and gives
        // fully rounded ends.
        gd.setCornerRadius(FloorSizeUtil.scale(15));
        tvTag.setBackgroundDrawable(gd);
    }

    private void sendPanicExpoMaidian() {
        // With no panic entity there is no source value, so no exposure is sent.
        if (presenter.getPanicFloorEntity() != null) {
            ExpoManager.sendExposure(getContext(), "Home_SeckillFloorExpo",
                    presenter.getPanicFloorEntity().getPanicExpoSourceValue());
        }
    }

    final void onClickTopTitle(FloorElement element) {
        // The jump and the click report run only when this is not a fast repeat tap and the
        // element has a jump target.
        if (!FloorJumpHelper.isFastClick() && element != null && element.getJump() != null) {
            JumpUtil.execJump(getContext(), element.getJump(), 1);
            // The click is reported with the element's source value, so it can be told apart from
            // product clicks.
            JDMtaUtils.onClickWithPageId(getContext(), "Home_SeckillWord",
                    ExpoManager.PAGE_ID, element.getRcSourceValue(), "Home_Main");
        }
    }

    final void onClickSecKillProductItem(Product product) {
        // Products without a jump are ignored; the jump's srv value is reported with the product
        // click event.
        if (!FloorJumpHelper.isFastClick() && product != null && product.jump != null) {
            JumpUtil.execJump(getContext(), product.jump, 1);
            JDMtaUtils.onClickWithPageId(getContext(), "Home_HandSeckill",
                    ExpoManager.PAGE_ID, product.jump.srv, "Home_Main");
        }
    }

    private Bundle getGotoPanicBuyListBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", new SourceEntity("indexMiaoShaArea", ""));
        bundle.putSerializable("com.360buy:navigationDisplayFlag", -1);
        bundle.putBoolean("com.360buy:clearHistoryFlag", true);
        return bundle;
    }

    @Override
    public void changeFlipper() {

    }

    @Override
    public void postDelayed(Runnable runnable, int delayMillis) {

    }
}
