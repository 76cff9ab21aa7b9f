/*
 * Shows one coupon picture with a status badge and an optional "use" overlay. The constructors add
 * the picture and the badge view. If setMarginInfo is used, it must precede bind, because the
 * overlay needs margin info. bind stores the coupon, floor and column count, loads the picture,
 * hides the previous badge and overlay, and picks a display from coupon.status. Statuses 1 and 3
 * show a received badge or the overlay, 2 and 4 show exhausted badges and disable clicks, and 5
 * shows a not-begun badge. Every status other than 1 to 4 also installs the coupon click listener.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.babel.view.view.BabelDraweeView;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 优惠券图片
 */

public class BabelCouponImage extends RelativeLayout {
    /**
     * Defaults that the constructors taking event ids replace.
     */
    protected String eventId = "Babel_Coupon";
    protected String useEventId = "Babel_FreeCouponUse";
    BabelDraweeView picView;
    protected CouponEntity coupon;
    protected FloorEntity floorEntity;
    /**
     * One login callback per view, created with a reference to this view.
     */
    CouponCallback presenterCallback = new LoginCallback(this);
    private ImageView statusView;
    private BabelCouponUseView useView;
    private MarginInfo marginInfo;
    /**
     * A value of 3 puts status badges at the top right with no margins. Any other value puts them
     * at the bottom right with scaled margins.
     */
    private int columnCount;

    public BabelCouponImage(@NonNull Context context) {
        super(context);
        picView = new BabelDraweeView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        picView.setLayoutParams(layoutParams);
        picView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(picView);
        // The listener receives this view, so it is notified when the picture's size changes.
        picView.setSizeChangedListener(new CouponImageLoadCallback(this));

        //状态角标
        statusView = new ImageView(context);
        RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        statusView.setLayoutParams(statusParams);
        // Added after the picture so the badge draws on top of it.
        addView(statusView);


    }

    public BabelCouponImage(@NonNull Context context, String eventId) {
        this(context);
        this.eventId = eventId;
    }

    public BabelCouponImage(@NonNull Context context, String eventId, String useEventId) {
        this(context);
        this.eventId = eventId;
        this.useEventId = useEventId;
    }

    public void setMarginInfo(MarginInfo marginInfo) {
        this.marginInfo = marginInfo;
    }

    public void bind(CouponEntity couponEntity, FloorEntity floorEntity, int columnCount) {
        this.floorEntity = floorEntity;
        this.coupon = couponEntity;
        this.columnCount = columnCount;

        JDImageUtils.displayImage(couponEntity.getPicUrl(), picView);

        // A recycled view may still show the overlay or badge from an earlier coupon, so both are
        // hidden before the new status is applied.
        if (useView != null) {
            useView.setVisibility(View.GONE);
        }
        statusView.setVisibility(View.GONE);

        if (couponEntity.status == 1) {
            showReceivedStatus();
        } else if (couponEntity.status == 2) {
            showCompletedStatus();
        } else if (couponEntity.status == 3) {
            showTodayReceivedStatus();
        } else if (couponEntity.status == 4) {
            showTodayCompletedStatus();
        } else {
            // Status 5 shows its badge and still falls through to install the click listener, just
            // as any unknown status does.
            if (couponEntity.status == 5) {
                showNotBeginStatus();
            }
            setClickAction();
        }
    }

    public void setClickAction() {
        // Setting a click listener also makes the view clickable again after an earlier
        // setClickable(false).
        setOnClickListener(new CouponClickListener(this));
    }

    /**
     * 显示已抢光
     */
    public void showCompletedStatus() {
        RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Example: with a column count of 3 the badge sits at the top right edge. Otherwise it
        // sits 11 scaled units above the bottom, and its right margin comes from
        // getStatusRightMargin.
        if (columnCount == 3) {
            statusParams.addRule(ALIGN_PARENT_TOP);
            statusParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            statusParams.addRule(ALIGN_PARENT_BOTTOM);
            statusParams.bottomMargin = DensityUtils.scaleDimension(11.0f);
            statusParams.addRule(ALIGN_PARENT_RIGHT);
            statusParams.rightMargin = getStatusRightMargin();
        }
        statusView.setLayoutParams(statusParams);
        statusView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_completed));
        statusView.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    /**
     * 明日再来
     */
    public void showTodayCompletedStatus() {
        RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (columnCount == 3) {
            statusParams.addRule(ALIGN_PARENT_TOP);
            statusParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            statusParams.addRule(ALIGN_PARENT_BOTTOM);
            statusParams.bottomMargin = DensityUtils.scaleDimension(11.0f);
            statusParams.addRule(ALIGN_PARENT_RIGHT);
            statusParams.rightMargin = getStatusRightMargin();
        }
        statusView.setLayoutParams(statusParams);
        statusView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_completed));
        statusView.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    /**
     * 已经领取，展示立即使用或已领取
     */
    public void showReceivedStatus() {
        // The overlay needs all four conditions: a guide, jumpGuide "1", a jumpGd with non-empty
        // des, and margin info. If any one fails, the plain received badge is shown instead.
        // floorEntity and coupon must already be set by bind.
        if (floorEntity.p_couponGuideEntity != null &&
                "1".equals(floorEntity.p_couponGuideEntity.jumpGuide) && coupon.jumpGd != null &&
                !TextUtils.isEmpty(coupon.jumpGd.des) && marginInfo!=null) {
            showUseView();
        } else {
            RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams
                    .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (columnCount == 3) {
                statusParams.addRule(ALIGN_PARENT_TOP);
                statusParams.addRule(ALIGN_PARENT_RIGHT);
            } else {
                statusParams.addRule(ALIGN_PARENT_BOTTOM);
                statusParams.bottomMargin = DensityUtils.scaleDimension(11.0f);
                statusParams.addRule(ALIGN_PARENT_RIGHT);
                statusParams.rightMargin = getStatusRightMargin();
            }

            statusView.setLayoutParams(statusParams);
            statusView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_recieved));
            statusView.setVisibility(View.VISIBLE);
            //已经领取了，显示成已领取
            setClickable(false);
        }
    }

    /**
     * 今日已领取，展示立即使用或今日已领取
     */
    public void showTodayReceivedStatus() {
        // Same rule as showReceivedStatus, but the fallback is the today-received badge.
        if (floorEntity.p_couponGuideEntity != null &&
                "1".equals(floorEntity.p_couponGuideEntity.jumpGuide) && coupon.jumpGd != null &&
                !TextUtils.isEmpty(coupon.jumpGd.des) && marginInfo!=null) {
            showUseView();
        } else {
            RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams
                    .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (columnCount == 3) {
                statusParams.addRule(ALIGN_PARENT_TOP);
                statusParams.addRule(ALIGN_PARENT_RIGHT);
            } else {
                statusParams.addRule(ALIGN_PARENT_BOTTOM);
                statusParams.bottomMargin = DensityUtils.scaleDimension(11.0f);
                statusParams.addRule(ALIGN_PARENT_RIGHT);
                statusParams.rightMargin = getStatusRightMargin();
            }

            statusView.setLayoutParams(statusParams);
            statusView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_recieved));
            statusView.setVisibility(View.VISIBLE);
            //已经领取了，显示成已领取
            setClickable(false);
        }
    }
    /**
     * No alignment rules are set, so the badge sits at the top left, and the view stays clickable.
     */
    public void showNotBeginStatus(){
        RelativeLayout.LayoutParams statusParams = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusView.setLayoutParams(statusParams);
        statusView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_nobegin));
        statusView.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    /*展示立即使用*/
    private void showUseView() {
        // The overlay is created once, fills the whole view and is reused on later binds.
        if (useView == null) {
            LayoutParams useViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            useView = new BabelCouponUseView(getContext());
            addView(useView, useViewParams);
        }

        useView.setMarginInfo(marginInfo);
        useView.setButtonColor(floorEntity.p_couponGuideEntity.buttonColor);
        useView.setVisibility(View.VISIBLE);

        // Replaces the coupon click listener, so taps on a received coupon go to the use action.
        setOnClickListener(new UseViewClickListener(this));
    }

    protected void toLogin(Context context) {
        if (context instanceof IMyActivity) {
            // Does nothing unless the context implements IMyActivity.
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context,null);
        }
    }

    protected Dialog getIdengtificationDiaolog() {
        // The message comes from the guide's loginCopywrite and the button labels from string
        // resources. Both buttons get listeners holding this view and the dialog.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(),
                floorEntity.p_couponGuideEntity.loginCopywrite,
                getResources().getString(R.string.babel_coupon_idengtification_dialog_left),
                getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
        dialog.setOnLeftButtonClickListener(new IdentificationLeftClickListener(this,dialog));
        dialog.setOnRightButtonClickListener(new IdentificationRightClickListener(this,dialog));
        return dialog;
    }
    protected Dialog getPlusDiaolog() {
        // Built like the identification dialog, but with plusCopywrite and the plus button labels.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(),
                floorEntity.p_couponGuideEntity.plusCopywrite,
                getResources().getString(R.string.babel_coupon_plus_dialog_left),
                getResources().getString(R.string.babel_coupon_plus_dialog_right));
        dialog.setOnLeftButtonClickListener(new PlusLeftClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new PlusRightClickListener(this, dialog));
        return dialog;
    }

    private int getStatusRightMargin() {
        // Example: a width of 600 gives a margin of 60. Before the first layout the width is 0, so
        // a scaled 17 is used instead.
        return getWidth() > 0 ? (int) (getWidth() * 0.1) : DensityUtils.scaleDimension(17.0f);
    }
}
