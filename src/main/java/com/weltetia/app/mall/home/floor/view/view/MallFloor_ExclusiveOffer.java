/*
 * A home page floor that shows a one-row offer banner with a name, a logo and a gradient slogan,
 * and sweeps a light image across it. Data comes from ExclusiveOfferPresenter. onRefreshView
 * passes the work to the main thread, where the child views are built once and bound from the
 * presenter. The floor also gets a click that jumps through the presenter, and onVisible is
 * scheduled 4.5 seconds later. onVisible also runs whenever home scrolling stops, and both
 * onHomeResume and onVisible report the Home_SpecialDiscountFloorExpo exposure event when the
 * floor is visible.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.mvp.model.ExclusiveOfferModel;
import com.weltetia.app.mall.home.floor.mvp.presenter.ExclusiveOfferPresenter;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveOfferFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MallFloor_ExclusiveOffer extends MallBaseFloor<ExclusiveOfferPresenter> implements IMallFloorUI {

    /**
     * Created by initView and null until the first refresh builds them, so every use is
     * null-checked.
     */
    private SimpleDraweeView logoView;
    private TextView nameView;
    private GradientTextView sloganView;

    /**
     * Stays hidden except while a sweep runs; onVisible reads its visibility so that sweeps don't
     * overlap.
     */
    SimpleDraweeView lightView;

    public MallFloor_ExclusiveOffer(Context context) {
        super(context);
    }

    public MallFloor_ExclusiveOffer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_ExclusiveOffer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ExclusiveOfferPresenter createPresenter() {
        return new ExclusiveOfferPresenter(ExclusiveOfferFloorEntity.class, ExclusiveOfferModel.class);
    }

    @Override
    public void onHomeResume(int filterType, int visibleType) {
        super.onHomeResume(filterType, visibleType);
        // Visibility here is judged from the filter and visible types passed in, while onVisible
        // reads them from mMallHomeAnimationCtrl.
        if (FloorHelper.isViewVisible(this, filterType, visibleType, false)) {
            JDMtaUtils.onClickWithPageId(getContext(), "Home_SpecialDiscountFloorExpo", getClass().getName(), presenter.getSourceValue(), "Home_Main");
        }
    }

    @Override
    public void onHomeScrollStop(int filterType, int visibleType) {
        super.onHomeScrollStop(filterType, visibleType);
        onVisible();
    }

    @Override
    public void onRefreshView() {
        // The view work is handed to the main thread; the string names the method below.
        postToMainThread("onRefreshViewOnMainThread", null);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        final ExclusiveOfferPresenter presenter = getPresenter();
        if (presenter != null) {
            // Children are built only on the first refresh; later refreshes reuse them and only
            // rebind.
            if (getChildCount() == 0) {
                initView();
            }
            if (nameView != null) {
                nameView.setText(presenter.getShowName());
            }
            if (sloganView != null) {
                sloganView.setText(presenter.getSlogan(getContext()));
            }
            // An empty logo URL leaves the previous logo in place.
            if (logoView != null && !TextUtils.isEmpty(presenter.getLogoUrl())) {
                FloorImageLoader.displayImage(logoView, presenter.getLogoUrl());
            }
            // A new listener is set on every refresh and captures that refresh's presenter.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.jump(getContext());
                }
            });
            // Leaves the floor 4.5 s on screen before the sweep check; a second refresh in that
            // window queues another check, and the stored date stops a second sweep on the same
            // day.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onVisible();
                }
            }, 4500L);
        }
    }

    /**
     * All sizes are in 750-wide design units scaled by DPIUtil. A 10-unit
     * spacer sits above the 100-unit banner. Going across, the name spans 46 to at most 151, the
     * logo 187 to 264, and the slogan 310 to at most 660.
     */
    private void initView() {
        View view = new View(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(10));
        addView(view, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(100));
        // The top margin equals the spacer's height, so the banner starts right below it.
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(10);
        SimpleDraweeView bgView = new SimpleDraweeView(getContext());
        bgView.setBackgroundResource(R.drawable.home_exclusive_offer_bg);
        addView(bgView, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue750(40));
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(40);
        layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(46);
        nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setSingleLine(true);
        // The name is capped at 105 units and, unlike the slogan, sets no ellipsis.
        nameView.setMaxWidth(DPIUtil.getWidthByDesignValue750(105));
        nameView.setTextColor(Color.parseColor("#ffffff"));
        // Sizes are given in pixels because DPIUtil's results are also used directly as layout
        // pixel sizes.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(26));
        addView(nameView, layoutParams);

        // A 77 by 50 unit box whose image is centred and only ever scaled down to fit.
        layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(77), DPIUtil.getWidthByDesignValue750(50));
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(35);
        layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(187);
        logoView = new SimpleDraweeView(getContext());
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(logoView, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue750(40));
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(40);
        layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(310);
        sloganView = new GradientTextView(getContext());
        sloganView.setGravity(Gravity.CENTER_VERTICAL);
        sloganView.setSingleLine(true);
        sloganView.setEllipsize(TextUtils.TruncateAt.END);
        sloganView.setMaxWidth(DPIUtil.getWidthByDesignValue750(350));
        sloganView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(24));
        sloganView.setTextGradient(GradientTextView.GradientType.LeftToRight, new int[]{Color.parseColor("#ff4462"), Color.parseColor("#e948ca"), Color.parseColor("#8d7dff")});
        addView(sloganView, layoutParams);

        // There is no left margin: the light starts at the banner's left edge, and onVisible
        // slides it from there.
        layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(81), DPIUtil.getWidthByDesignValue750(60));
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(30);
        lightView = new SimpleDraweeView(getContext());
        lightView.setVisibility(GONE);
        lightView.setBackgroundResource(R.drawable.home_exclusive_offer_light);
        addView(lightView, layoutParams);
    }

    /**
     * 光线动效
     */
    final void onVisible() {
        if (FloorHelper.isViewVisible(this, mMallHomeAnimationCtrl.filterType, mMallHomeAnimationCtrl.visibleType, false)) {
            // Skips while a sweep is showing; when views were never built, lightView is null and
            // only the event report below runs.
            if (lightView == null || lightView.getVisibility() != View.VISIBLE) {
                // Formatted in the device's default time zone, so the stored value changes at
                // local midnight.
                final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String last = CommonUtil.getStringFromPreference("home_exclusive_offer_date", "");
                // the light sweep plays at most once per day
                if (lightView != null && !today.equals(last)) {
                    // The date is saved before the animation starts, so a sweep that is cut short
                    // still counts for the day.
                    CommonUtil.putStringToPreference("home_exclusive_offer_date", today);
                    // Slides 255 units right in 1 s: the 81-unit light starts at 0 and ends
                    // covering 255 to 336.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(lightView, "translationX", 0.0f, DPIUtil.getWidthByDesignValue750(255));
                    animator.setDuration(1000);
                    // The light is shown on start and hidden on end; the cancel callback can stay
                    // empty because a cancelled Animator also calls onAnimationEnd.
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (lightView != null) {
                                lightView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (lightView != null) {
                                lightView.setVisibility(GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
                // Sent on every visible pass that no running sweep blocks, whether or not a sweep
                // played.
                JDMtaUtils.onClickWithPageId(getContext(), "Home_SpecialDiscountFloorExpo", getClass().getName(), presenter.getSourceValue(), "Home_Main");
            }
        }
    }
}
