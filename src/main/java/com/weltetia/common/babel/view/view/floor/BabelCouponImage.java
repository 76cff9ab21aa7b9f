/*
 * A coupon picture with a status badge drawn over it. The constructor stacks a full-size
 * BabelDraweeView and a wrap-size ImageView inside a RelativeLayout. bind stores the coupon and
 * floor entities, loads the picture and picks the badge and clickability from the coupon's status.
 * Every badge method except the not-begun one pins the badge to the bottom-right with a margin
 * derived from the width. getIdengtificationDiaolog and getPlusDiaolog build two-button dialogs
 * from the floor's guide copy, each button wired to a listener holding this view and the dialog.
 * toLogin starts the login flow only when the context is an IMyActivity.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.CouponPresenterCallback;
import com.weltetia.common.babel.view.view.BabelDraweeView;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelCouponImage extends RelativeLayout {

    /**
     * Package-visible, as are the fields below, and set by bind.
     */
    CouponEntity couponEntity;
    FloorEntity floorEntity;
    BabelDraweeView pictureView;
    private ImageView statusImage;

    /**
     * One instance per view, created with the view itself.
     */
    CouponPresenterCallback presenterListener = new CouponPresenterListener(this);

    public BabelCouponImage(@NonNull Context context) {
        super(context);
        // Added first, so the badge added later is drawn on top of it.
        pictureView = new BabelDraweeView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pictureView.setLayoutParams(lp);
        pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(pictureView);
        pictureView.setImageListener(new CouponImageListener(this));

        // Starts with no rules, so it sits at the top-left until a badge method gives it new
        // params.
        statusImage = new ImageView(context);
        LayoutParams statusLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusImage.setLayoutParams(statusLp);
        addView(statusImage);
    }

    /**
     * headCoupon must not be null, because its picture is read at once. floorEntity must be
     * non-null before either dialog builder is called.
     */
    public void bind(CouponEntity headCoupon, FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        this.couponEntity = headCoupon;
        JDImageUtils.displayImage(couponEntity.picture, pictureView);

        // Statuses 1–4 show a final badge and turn taps off. Status 5 shows the not-begun badge
        // but stays tappable. Any other status clears the badge and gets the click listener.
        if (couponEntity.status == 1) {
            showReceivedState();
        } else if (couponEntity.status == 2) {
            showCompletedState();
        } else if (couponEntity.status == 3) {
            showTodayReceivedState();
        } else if (couponEntity.status == 4) {
            showTodayCompletedState();
        } else {
            if (couponEntity.status == 5) {
                showNotBeginState();
            } else {
                statusImage.setImageDrawable(null);
            }
            // A new listener replaces any earlier one. Setting it also makes the view clickable
            // again, which undoes setClickable(false) from an earlier bind with status 1 to 4.
            setOnClickListener(new CouponClickListener(this, headCoupon));
        }
    }


    public void showCompletedState(){
        // Fresh params each time, so alignment rules from another badge never carry over.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // 11 units on a 750-wide design.
        lp.bottomMargin = DPIUtil.getWidthByDesignValue750(11);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin = computeRightMargin();
        statusImage.setLayoutParams(lp);
        statusImage.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_completed));
        // Status 1 to 4 views stop responding to taps, though a listener from an earlier bind
        // stays attached.
        setClickable(false);
    }

    public void showReceivedState(){
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.bottomMargin = DPIUtil.getWidthByDesignValue750(11);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin =  computeRightMargin();
        statusImage.setLayoutParams(lp);
        statusImage.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_recieved));
        setClickable(false);
    }

    public void showTodayReceivedState() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.bottomMargin = DPIUtil.getWidthByDesignValue750(11);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin =  computeRightMargin();
        statusImage.setLayoutParams(lp);
        statusImage.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_recieved));
        setClickable(false);
    }

    public void showTodayCompletedState() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.bottomMargin = DPIUtil.getWidthByDesignValue750(11);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin = computeRightMargin();
        statusImage.setLayoutParams(lp);
        statusImage.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_completed));
        setClickable(false);
    }

    public void showNotBeginState() {

        // With no alignment rules, this badge sits in the top-left corner rather than the
        // bottom-right.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusImage.setLayoutParams(lp);
        statusImage.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_nobegin));
        setClickable(true);
    }

    final void toLogin(Context context) {
        if (context instanceof IMyActivity) {
            // A null second argument means no runnable is passed to run after login.
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity)context, null);
        }
    }
    final Dialog getIdengtificationDiaolog() {
        // Requires floorEntity and its p_couponGuideEntity to be set, so bind must come first.
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), floorEntity.p_couponGuideEntity.loginCopywrite,
                getResources().getString(R.string.babel_coupon_idengtification_dialog_left),
                getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
        jdDialog.setOnLeftButtonClickListener(new IdentificationDialogLeftListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new IdentificationDialogRightListener(this, jdDialog));
        return jdDialog;
    }

    final Dialog getPlusDiaolog() {
        final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), floorEntity.p_couponGuideEntity.plusCopywrite,
                getResources().getString(R.string.babel_coupon_plus_dialog_left),
                getResources().getString(R.string.babel_coupon_plus_dialog_right));
        jdDialog.setOnLeftButtonClickListener(new PlusDialogLeftListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new PlusDialogRightListener(this, jdDialog));
        return jdDialog;
    }

    private int computeRightMargin() {
        // Before layout the width is 0, so a fixed 17 design units is used. Afterwards it is 10%
        // of the width truncated: width 345 gives 34.
        return getWidth() > 0 ? (int)(0.10 * getWidth()) : DPIUtil.getWidthByDesignValue750(17);
    }
}
