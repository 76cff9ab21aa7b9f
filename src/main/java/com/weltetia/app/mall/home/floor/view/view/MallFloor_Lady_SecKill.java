/*
 * Builds a home-page floor with two white panels side by side: a left seckill panel (title, corner
 * text, countdown, and a row of four product cells) and a right promo panel whose contents depend
 * on an image type. All data comes from the presenter. onRefreshViewOnMainThread rebuilds both
 * panels and then calls initSecKillView, which fills the product row that generateSecKillView
 * stored in mProductLayout, so the left panel must be built first on every refresh. If any
 * required piece is missing, the whole floor is set to GONE. Exposure is reported from the
 * worker-thread init only for non-cached data, and clicks go through the onClick methods, each
 * gated by CommonUtil.isCanClick.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.callback.HomeFloorCallback;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.presenter.impl.LadySecKillPresenter;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_Lady_SecKill extends MallBaseFloor<LadySecKillPresenter> implements IMallLadySecKillFloorUI {
    /**
     * Used only by the debug logs, which are all guarded by Log.D.
     */
    private static final String TAG = "HHH_MallFloor_Lady_SecKill";
    /**
     * Row that holds the product cells. generateSecKillView assigns it from the inflated layout
     * and initSecKillView fills it, so it points at the current left panel only after
     * generateSecKillView has run.
     */
    private LinearLayout mProductLayout;

    public MallFloor_Lady_SecKill(Context context) {
        super(context);
    }

    public MallFloor_Lady_SecKill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_Lady_SecKill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected LadySecKillPresenter createPresenter() {
        // Supplies this floor's presenter, parameterised with the floor entity class and the
        // seckill entity type class.
        return new LadySecKillPresenter(LadySecKillFloorEntity.class, SecKillEntityType.class);
    }

    @Override
    public void postDelayed(Runnable runnable, int timeInterval) {
    }

    @Override
    public void changeFlipper() {
    }


    @Override
    public synchronized void init(HomeFloorCallback callback, JDHomeFragment father, HomeFloorNewModel floorModel, HomeFloorNewElements photos, ViewGroup rootView, boolean isDataFromCache) {
        if (Log.D) {
            Log.d(TAG, "PanicFloor-init-isDataFromCache:" + isDataFromCache);
        }
        // Logs first, then hands all setup to the base floor.
        super.init(callback, father, floorModel, photos, rootView, isDataFromCache);
    }

    @Override
    protected void initInSubThread(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements homeFloorNewElements, boolean isDataFromCache) {
        // The base class runs first, so the presenter data the exposure report reads is set before
        // sendPanicExpoMaidian runs.
        super.initInSubThread(homeFloorNewModel, homeFloorNewElements, isDataFromCache);
        if (Log.D) {
            Log.d(TAG, "PanicFloor-initInSubThread-isDataFromCache:" + isDataFromCache);
        }
        // Cached data skips the exposure report, so a first render from cache sends nothing and
        // only a fresh-data init reports.
        if (!isDataFromCache) {
            sendPanicExpoMaidian();
        }
    }

    /**
     * 在主线程被调用，设置此楼层的可见
     */
    @Override
    public void onSetVisibleOnMainThread(boolean isVisible) {
        int visibilityTmp = isVisible ? View.VISIBLE : View.GONE;
        // XOR is true only when the current state differs from the request. For example, VISIBLE
        // with isVisible false gives true ^ false = true, so the floor switches to GONE. GONE with
        // isVisible false gives false ^ false = false, so nothing happens. INVISIBLE counts as not
        // visible, so a false request leaves it INVISIBLE.
        boolean needChangeVisibility = (getVisibility() == View.VISIBLE) ^ isVisible;
        if (needChangeVisibility) {
            super.setVisibility(visibilityTmp);

            // Other floors are told the new height only when the visibility actually changed, and
            // only if a listener is set.
            if (mOnNeedNotifyOtherFloorCallback != null) {
//                通知其他楼层我的高度变化啦
                mOnNeedNotifyOtherFloorCallback.onFloorHeightChange(this.getLayoutHeight(), this);
            }
        }
    }


    @Override
    public void startTimeTick() {
        // The string names the private method below, which has no other caller in this class, so
        // keep the two in step when renaming either one.
        postToMainThread("startTimeTickOnMainThread", null);
    }

    private void startTimeTickOnMainThread() {
        LadySecKillPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.startTimeTick();
        }
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        if (Log.D) {
            Log.d(TAG, "onRefreshViewOnMainThread -> ");
        }

        // With no presenter the refresh does nothing, and any previously built panels stay in
        // place.
        LadySecKillPresenter presenter = getPresenter();
        if (presenter != null) {
            // Old panels are removed so that repeated refreshes don't stack new panels on top of
            // earlier ones.
            if (getChildCount() > 0) {
                this.removeAllViews();
            }

            // The left panel is required. If it is null, the right panel is never built and the
            // floor is hidden.
            View secKillView = generateSecKillView(presenter);
            if (secKillView != null) {
                addView(secKillView);

                // initSecKillView runs only after both panels are added, because it fills
                // mProductLayout from the left panel just built. It can still hide the floor when
                // there are fewer than four products.
                RelativeLayout rightLayout = generateRightView(presenter.getRightHomeFloorNewElement());
                if (rightLayout != null) {
                    addView(rightLayout);
                    initSecKillView();
                } else {
                    // A missing right element hides the floor, even though the left panel is
                    // already attached.
                    this.setVisibility(View.GONE);
                }
            } else {
                this.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 左侧秒杀区域的View
     */
    private View generateSecKillView(LadySecKillPresenter presenter) {
        if (presenter == null) {
            return null;
        }

        // Both the left title element and the panic entity must be present, otherwise null is
        // returned and the caller hides the floor.
        final HomeFloorNewElement titleElement = presenter.getLeftHomeFloorNewElement();
        PanicFloorEntity entity = presenter.getPanicFloorEntity();
        if (titleElement == null || entity == null) {
            return null;
        }

        // Inflated with no parent, so the layout params are set explicitly next.
        View view = ImageUtil.inflate(getContext(), R.layout.mall_home_floor_lady_seckill, null);
        // 500 x 240 design units, pinned left. With the 248-wide right panel the row spans 748
        // units.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(500), DPIUtil.getWidthByDesignValue750(240));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.WHITE);

        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title_layout);
        // The title area is 115 units high. The product row below is also 115 high with a 10
        // bottom margin, which takes 240 in total.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        if (titleParams != null) {
            titleParams.height = DPIUtil.getWidthByDesignValue750(115);
            titleLayout.setLayoutParams(titleParams);
        }
        // The listener captures titleElement, so a click uses the element of the refresh that
        // built this view.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopTitle(titleElement);
            }
        });

        GradientTextView leftTitle = (GradientTextView) view.findViewById(R.id.tv_seckill_title);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));
        leftTitle.setText(titleElement.getShowName());
        leftTitle.setMaxWidth(DPIUtil.getWidthByDesignValue750(160));
        RelativeLayout.LayoutParams obfuscation = (RelativeLayout.LayoutParams) leftTitle.getLayoutParams();
        if (obfuscation != null) {
            obfuscation.setMargins(DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(16), 0, 0);
            leftTitle.setLayoutParams(obfuscation);
        }
        // The colors come from the element's main title color, with 0xFF222222 as the default. A
        // null or empty result falls back to a single-color array so setTextGradient always
        // receives at least one color.
        int[] gradientColors = ColorUtil.getGradientColors(titleElement.getMaintitleColor(), 0xFF222222, true);
        if (gradientColors == null || gradientColors.length <= 0) {
            gradientColors = new int[]{0xFF222222};
        }
        leftTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, gradientColors);
        // ColorUtil decides, from the final colors, whether to draw the title with simulated bold.
        if (ColorUtil.shouldFakeBold(gradientColors)) {
            leftTitle.getPaint().setFakeBoldText(true);
        }

        // Corner text on the right of the title bar, limited to 260 units wide and inset 20 from
        // the top and right.
        TextView rightTitle = (TextView) view.findViewById(R.id.tv_more);
        rightTitle.setTextColor(0xFF666666);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(22));
        rightTitle.setCompoundDrawablePadding(DPIUtil.getWidthByDesignValue750(10));
        rightTitle.setMaxWidth(DPIUtil.getWidthByDesignValue750(260));
        rightTitle.setText(titleElement.getRightCorner());
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rightTitle.getLayoutParams();
        if (param != null) {
            param.setMargins(0, DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(20), 0);
            rightTitle.setLayoutParams(param);
        }

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_time);
        RelativeLayout.LayoutParams leftTimeParam = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        if (leftTimeParam != null) {
            leftTimeParam.setMargins(DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(4), 0, 0);
            linearLayout.setLayoutParams(leftTimeParam);
        }

        TextView limitBuyName = (TextView) view.findViewById(R.id.tv_limit_buy_name);
        limitBuyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(26));
        // Reads the panic entity from the presenter again, which is the same object null-checked
        // above.
        limitBuyName.setText(presenter.getPanicFloorEntity().getNameText());

        TimeFormatView mLimitBuyTimeView = (TimeFormatView) view.findViewById(R.id.layout_limit_buy_time);
        // The presenter sets up the countdown view and its text sizes, then supplies the width and
        // height written into its params.
        presenter.initTimeFormatView(mLimitBuyTimeView);
        presenter.initTimeFormatViewSize(mLimitBuyTimeView);
        ViewGroup.LayoutParams param2 = mLimitBuyTimeView.getLayoutParams();
        param2.width = presenter.getBuyTimeLayoutWidth();
        param2.height = presenter.getBuyTimeLayoutHeight();

        // A failure to start the countdown is printed and swallowed, so the panel is still
        // returned and the refresh continues.
        try {
            getPresenter().startTimeCountdown(mLimitBuyTimeView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in the field for initSecKillView, which fills it with product cells.
        mProductLayout = (LinearLayout) view.findViewById(R.id.layout_product);
        RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) mProductLayout.getLayoutParams();
        if (param3 != null) {
            // Height 115 units, indented 20 on the left to line up with the title and time row,
            // with 10 below.
            param3.height = DPIUtil.getWidthByDesignValue750(115);
            param3.setMargins(DPIUtil.getWidthByDesignValue750(20), 0, 0, DPIUtil.getWidthByDesignValue750(10));

            mProductLayout.setLayoutParams(param3);
        }
        return view;
    }

    /**
     * Must run after generateSecKillView in the same refresh, since it uses mProductLayout from
     * that call.
     */
    public void initSecKillView() {
        LadySecKillPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        // Panic data is prepared before the item count and items are read below.
        presenter.initPanicData();

        // Clears earlier cells so a second call doesn't append four more.
        if (mProductLayout.getChildCount() > 0) {
            mProductLayout.removeAllViews();
        }

        // Fewer than four items hides the whole floor. Four or more shows exactly positions 0 to
        // 3: with 3 items the floor is GONE, and with 6 items positions 4 and 5 are ignored.
        boolean productCountTooFew = presenter.getPanicFloorEntity().getItemListSize() < 4;
        if (productCountTooFew) {
            this.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < 4; i++) {
                Product product = presenter.getPanicFloorEntity().getItemByPosition(i);
                // A null product yields no cell, so the row can show fewer than four cells while
                // the floor is still visible.
                final RelativeLayout gridRelativeLayout = generateProductView(product);

                if (gridRelativeLayout != null) {
                    mProductLayout.addView(gridRelativeLayout);
                }
            }
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化右边秒杀区域
     */
    private RelativeLayout generateRightView(final HomeFloorNewElement element) {
        // A null element returns null, and the caller then hides the floor.
        if (element == null) {
            return null;
        }

        RelativeLayout rightLayout = new RelativeLayout(getContext());
        // 248 x 240 design units, pinned to the right edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(248), DPIUtil.getWidthByDesignValue750(240));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLayout.setLayoutParams(layoutParams);
        rightLayout.setBackgroundColor(Color.WHITE);

        // Full-size image, used for image types 0 and 3 only.
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(param);

        // Title for types 1 and 2. It gets a view id so the subtitle can be placed below it.
        GradientTextView rightTitle = new GradientTextView(getContext());
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(30));
        RelativeLayout.LayoutParams rightTitleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightTitleParam.setMargins(DPIUtil.getWidthByDesignValue750(20), DPIUtil.getWidthByDesignValue750(16), 0, 0);
        rightTitleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightTitle.setLayoutParams(rightTitleParam);
        rightTitle.setText(element.getShowName());
        int[] gradientColors = ColorUtil.getGradientColors(element.getMaintitleColor(), 0xFF222222, true);
        if (gradientColors == null || gradientColors.length <= 0) {
            gradientColors = new int[]{0xFF222222};
        }
        rightTitle.setTextGradient(GradientTextView.GradientType.LeftToRight, gradientColors);
        if (ColorUtil.shouldFakeBold(gradientColors)) {
            rightTitle.getPaint().setFakeBoldText(true);
        }
        // This id is the anchor for the subtitle's BELOW rule, so both must keep the same id.
        rightTitle.setId(R.id.mallfloor_lady_seckill_right_title);

        GradientTextView rightSubTitle = new GradientTextView(getContext());
        rightSubTitle.setSingleLine();
        rightSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        rightSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(22));
        RelativeLayout.LayoutParams subTitleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subTitleParam.setMargins(DPIUtil.getWidthByDesignValue750(20), 0, 0, 0);
        subTitleParam.addRule(RelativeLayout.BELOW, R.id.mallfloor_lady_seckill_right_title);
        rightSubTitle.setLayoutParams(subTitleParam);
        rightSubTitle.setText(element.getSubtitle());
        // No local fallback here. The default 0xFF222222 is passed to setTextGradientWithDefault
        // instead.
        int[] gradientColors2 = ColorUtil.getGradientColors(element.getSubtitleColor(), 0xFF222222, true);
        rightSubTitle.setTextGradientWithDefault(GradientTextView.GradientType.LeftToRight, gradientColors2, 0xFF222222);

        // The two mini images are 100 x 100, each 18 in from its side and 25 up from the bottom.
        // 248 - 2 x (18 + 100) leaves a 12-unit gap between them.
        int miniLength = DPIUtil.getWidthByDesignValue750(100);
        SimpleDraweeView miniImage1 = new SimpleDraweeView(getContext());
        miniImage1.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams miniImage1Param = new RelativeLayout.LayoutParams(miniLength, miniLength);
        miniImage1Param.setMargins(DPIUtil.getWidthByDesignValue750(18), 0, 0, DPIUtil.getWidthByDesignValue750(25));
        miniImage1Param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        miniImage1Param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        miniImage1.setLayoutParams(miniImage1Param);

        SimpleDraweeView miniImage2 = new SimpleDraweeView(getContext());
        miniImage2.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams miniImage2Param = new RelativeLayout.LayoutParams(miniLength, miniLength);
        miniImage2Param.setMargins(0, 0, DPIUtil.getWidthByDesignValue750(18), DPIUtil.getWidthByDesignValue750(25));
        miniImage2Param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        miniImage2Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        miniImage2.setLayoutParams(miniImage2Param);

        // The switch reads the image type from the presenter's right element, which is the element
        // passed in here. Type 0 shows one image. Types 1 and 2 show the title, subtitle and two
        // minis. Type 3 shows a background with two minis over it, since later addView calls draw
        // on top. Any other value leaves the panel empty but still returned and clickable.
        switch (presenter.getRightHomeFloorNewElement().getImageType()) {
            case 0:
                FloorImageLoader.displayImage(imageView, element.getImg());
                rightLayout.addView(imageView);
                break;
            case 1:
            case 2:
                rightLayout.addView(rightTitle);
                rightLayout.addView(rightSubTitle);

                FloorImageLoader.displayImage(miniImage1, element.getImg());
                rightLayout.addView(miniImage1);

                FloorImageLoader.displayImage(miniImage2, element.getImg2());
                rightLayout.addView(miniImage2);
                break;
            case 3:
                FloorImageLoader.displayImage(imageView, element.getBgImg());
                rightLayout.addView(imageView);

                FloorImageLoader.displayImage(miniImage1, element.getImg());
                rightLayout.addView(miniImage1);

                FloorImageLoader.displayImage(miniImage2, element.getImg2());
                rightLayout.addView(miniImage2);
                break;
            default:
                break;
        }

        // Every image type, including an empty panel, opens the jump through onClickRightView.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightView(element);
            }
        });
        return rightLayout;
    }

    private RelativeLayout generateProductView(final Product product) {
        if (product == null) {
            return null;
        }

        RelativeLayout gridRelativeLayout = new RelativeLayout(getContext());
        // Each cell is 100 x 115 with a 20 right margin. Four cells take 4 x 120 = 480, and with
        // the row's 20 left margin that is 500, the left panel width.
        LinearLayout.LayoutParams relativeLayout = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(100), DPIUtil.getWidthByDesignValue750(115));
        relativeLayout.setMargins(0, 0, DPIUtil.getWidthByDesignValue750(20), 0);
        gridRelativeLayout.setLayoutParams(relativeLayout);

        SimpleDraweeView productImage = new SimpleDraweeView(getContext());
        // The 15 bottom padding leaves a 100 x 100 image area (115 - 15), and
        // the 30-high tag at the bottom overlaps its lower 15.
        RelativeLayout.LayoutParams productImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        productImage.setLayoutParams(productImageParams);
        productImage.setPadding(0, 0, 0, DPIUtil.getWidthByDesignValue750(15));
        productImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FloorImageLoader.displayImage(productImage, product.getImageUrl());
        gridRelativeLayout.addView(productImage);

        TextView tag = new TextView(getContext());
        tag.setIncludeFontPadding(false);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine();
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(20));
        tag.setTextColor(0xffffffff);
        // Tag is 30 units high, centered at the bottom of the cell. Its width is set later by
        // setTagWidth according to the tag type.
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue750(30));
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tag.setLayoutParams(tagParams);
        tag.setPadding(DPIUtil.getWidthByDesignValue750(12), 0, DPIUtil.getWidthByDesignValue750(12), 0);
        // The tag's width, background, text and visibility are all decided before it is added to
        // the cell.
        setTagBackground(tag, product);
        gridRelativeLayout.addView(tag);

        // Each cell captures its own product, so a click jumps to that item.
        gridRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSecKillProductItem(product);
            }
        });
        return gridRelativeLayout;
    }

    private void setTagBackground(TextView tag, Product product) {
        // A tag type of zero or below hides the tag without reading any tag data.
        if (product.getTagType() > 0) {
            tag.setVisibility(View.VISIBLE);
            int texType = product.getTagType();

            switch (texType) {
                // Types 1, 2, 4, 5 and 6 share one form: a width that wraps the text, a two-color
                // rounded gradient, and the product's tag text. Only the colors differ.
                case 1: {
                    setTagWidth(tag, true);
                    setTagGradientBg(tag, new int[]{0xFFFF3691, 0xFFC847ED});
                    setTagText(tag, product.getTagText());
                    break;
                }
                case 2: {
                    setTagWidth(tag, true);
                    setTagGradientBg(tag, new int[]{0xFFFC8935, 0xFFF7A404});
                    setTagText(tag, product.getTagText());
                    break;
                }
                case 4: {
                    setTagWidth(tag, true);
                    setTagGradientBg(tag, new int[]{0xFF55DCC8, 0xFF50B2E3});
                    setTagText(tag, product.getTagText());
                    break;
                }
                case 5: {
                    setTagWidth(tag, true);
                    setTagGradientBg(tag, new int[]{0xFF45E641, 0xFF1DC1A6});
                    setTagText(tag, product.getTagText());
                    break;
                }
                case 6: {
                    setTagWidth(tag, true);
                    setTagGradientBg(tag, new int[]{0xFFFF1351, 0xFFFF4500});
                    setTagText(tag, product.getTagText());
                    break;
                }
                // Types 10, 11 and 12 use a fixed 83-unit width and a drawable background. The
                // text is cleared so only the drawable shows.
                case 10: {
                    setTagWidth(tag, false);
                    tag.setBackgroundResource(R.drawable.miaosha_tag10);
                    tag.setText("");
                    break;
                }
                case 11: {
                    setTagWidth(tag, false);
                    tag.setBackgroundResource(R.drawable.miaosha_tag11);
                    tag.setText("");
                    break;
                }
                case 12: {
                    setTagWidth(tag, false);
                    tag.setBackgroundResource(R.drawable.miaosha_tag12);
                    tag.setText("");
                    break;
                }
                // Every other positive type, for example 3 or 7, hides the tag.
                default: {
                    tag.setVisibility(View.GONE);
                    break;
                }
            }
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null text hides the tag, even though its width and gradient were already set.
     */
    private void setTagText(TextView tag, String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tag.setText(tagText);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * With null params the width is left unchanged. WRAP_CONTENT fits the text, while the fixed 83
     * units suits the drawable tags.
     */
    private void setTagWidth(TextView tag, boolean isContentWidth) {
        RelativeLayout.LayoutParams param0 = (RelativeLayout.LayoutParams) tag.getLayoutParams();
        if (param0 != null) {
            param0.width = isContentWidth ? RelativeLayout.LayoutParams.WRAP_CONTENT : DPIUtil.getWidthByDesignValue750(83);
            tag.setLayoutParams(param0);
        }
    }

    private void setTagGradientBg(TextView tag, int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // A radius of 15 is half the 30-unit tag height, so both ends are fully rounded.
        gradientDrawable.setCornerRadius(DPIUtil.getWidthByDesignValue750(15));
        tag.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * With no presenter or panic entity, no exposure is sent.
     */
    private void sendPanicExpoMaidian() {
        LadySecKillPresenter presenter = getPresenter();
        if (presenter == null || presenter.getPanicFloorEntity() == null) {
            return;
        }

        // mFragment is cast to the home fragment type, so it must be that type here or the cast
        // throws.
        ExpoManager.sendExposure(((JDHomeFragment) mFragment).thisActivity, "Home_SeckillFloorExpo", presenter.getPanicFloorEntity().getPanicExpoSourceValue());
    }

    final void onClickTopTitle(HomeFloorNewElement element) {
        // The jump and the click report happen only when CommonUtil allows a click and the
        // element has a jump. The report is sent after the jump.
        if (CommonUtil.getInstance().isCanClick() && element != null && element.getJump() != null) {
            JumpUtil.execJump(getContext(), element.getJump(), 1);
            JDMtaUtils.onClickWithPageId(getContext(), "Home_SeckillWord", JDHomeFragment.class.getSimpleName(), element.getRcSourceValue(), "Home_Main");
        }
    }

    final void onClickSecKillProductItem(Product product) {
        // Works like the title click, but the jump and the report's source value both come from
        // the product's jump.
        if (CommonUtil.getInstance().isCanClick() && product != null && product.jump != null) {
            JumpUtil.execJump(getContext(), product.jump, 1);
            JDMtaUtils.onClickWithPageId(getContext(), "Home_HandSeckill", JDHomeFragment.class.getSimpleName(), product.jump.srv, "Home_Main");
        }
    }

    private Bundle getGotoPanicBuyListBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", new SourceEntity("indexMiaoShaArea", ""));
        bundle.putSerializable("com.360buy:navigationDisplayFlag", -1);
        bundle.putBoolean("com.360buy:clearHistoryFlag", true);
        return bundle;
    }

    /**
     * Without a jump, the click does nothing. With one, FloorJumpHelper gets the activity, this
     * floor, the jump's srv value, an empty string and the jump itself.
     */
    final void onClickRightView(HomeFloorNewElement element) {
        if (CommonUtil.getInstance().isCanClick() && element != null) {
            JumpEntity jumpEntity = element.getJump();
            if (jumpEntity != null) {
                // Uses the same fragment cast as sendPanicExpoMaidian.
                FloorJumpHelper.onClickJump(((JDHomeFragment) mFragment).thisActivity, this, jumpEntity.getSrv(), "", jumpEntity);
            }
        }
    }
}
