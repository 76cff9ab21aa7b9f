/*
 * Builds a countdown floor on demand: each refresh clears the view and lays out a bottom-aligned
 * row holding a text label and, while counting down, a clock drawable. refreshCountdownView picks
 * the state. With an image background it shows the after-countdown text and image. Otherwise it
 * hands a TableTextDrawable to the presenter, which starts the countdown on it, and loads the
 * in-countdown image as the floor's background. Image failures and missing content hide the whole
 * floor. A tap jumps through the presenter's JumpEntity.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.CountdownEntity;
import com.weltetia.app.mall.home.floor.presenter.CountdownFloorPresenter;
import com.weltetia.app.mall.home.floor.binder.CountdownBinder;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_Countdown extends MallBaseFloor<CountdownFloorPresenter> implements IMallCountdownFloorUI {
    public MallFloor_Countdown(Context context) {
        super(context);
    }

    @Override
    protected CountdownFloorPresenter createPresenter() {
        return new CountdownFloorPresenter(CountdownEntity.class,CountdownBinder.class);
    }

    @Override
    public void refreshCountdownView(boolean isImageBg) {
        // View changes must run on the main thread, so calls from other threads are posted there
        // instead of being run directly.
        if (isMainThread()) {
            refreshCountdownViewOnMainThread(isImageBg);
        } else {
            // The method name and the parameter types passed here match
            // refreshCountdownViewOnMainThread(boolean), so they must stay in step with that
            // method's name and signature.
            postToMainThread("refreshCountdownViewOnMainThread", new Class[]{Boolean.TYPE}, isImageBg);
        }
    }

    public void refreshCountdownViewOnMainThread(boolean isImageBg) {
        // The layout is rebuilt from scratch on every call, so repeated refreshes do not stack
        // extra rows.
        removeAllViews();
        // A floor hidden by an earlier failed load or empty content is shown again before the
        // rebuild.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        LinearLayout layout = new LinearLayout(getContext());
        // The row is pinned to the bottom and raised by
        // getTimeBottomMargin.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, presenter.getTimeDrawbleHeight());
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.setMargins(lp1.leftMargin, lp1.topMargin, lp1.rightMargin, presenter.getTimeBottomMargin());
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, lp1);

        TextView textView = new TextView(getContext());
        // The presenter gives the size in pixels, while setTextSize(float) takes sp, so the value
        // is converted first.
        textView.setTextSize(DPIUtil.px2sp(getContext(), presenter.getTimeTextSize()));
        layout.addView(textView);
        // With an image background the floor is in the after-countdown state: only the label and
        // the after-countdown image are used, and no clock drawable is created.
        if (isImageBg) {
            // The color is applied only when it passes the check, because Color.parseColor throws
            // on a string it cannot parse. Otherwise the TextView keeps its default color.
            if (ColorUtil.isValidColor(presenter.getAfterCountdownTextColor())) {
                textView.setTextColor(Color.parseColor(presenter.getAfterCountdownTextColor()));
            }
            JDImageUtils.loadImage(presenter.getAfterCountdownImg(), new JDSimpleImageLoadingListener(){
                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    // Here a failure hides the floor only when no background is set yet, so a
                    // background already on the view stays visible.
                    if (null == getBackground()) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (null == loadedImage) {
                        if (null == getBackground()) {
                            setVisibility(GONE);
                        }
                    } else {
                        // The bitmap becomes the background of the whole floor, behind the bottom
                        // row.
                        setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), loadedImage));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (null == getBackground()) {
                        setVisibility(GONE);
                    }
                }
            });
            textView.setText(presenter.getAfterCountdownText());
        } else {
            // In the in-countdown state the clock drawable is shown inside a drawee view whose
            // width and height come from the presenter.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            TableTextDrawable adialClockNumber = new TableTextDrawable();
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(presenter.getTimeDrawbleWidth(), presenter.getTimeDrawbleHeight());
            presenter.initTimeDrawable(adialClockNumber);
            // The in-countdown text color is used both for the label and for the drawable's sub
            // text. Digits get their own color below.
            if (ColorUtil.isValidColor(presenter.getInCountdownTextColor())) {
                textView.setTextColor(Color.parseColor(presenter.getInCountdownTextColor()));
                adialClockNumber.setSubTextColor(Color.parseColor(presenter.getInCountdownTextColor()));
            }
            if (ColorUtil.isValidColor(presenter.getInCountdownDigitColor())) {
                adialClockNumber.setTextColor(Color.parseColor(presenter.getInCountdownDigitColor()));
            }
            adialClockNumber.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
            simpleDraweeView.setLayoutParams(lp2);
            layout.addView(simpleDraweeView);
            try {
                // The presenter receives the drawable here and drives the countdown on it.
                presenter.startCountdown(adialClockNumber);
            } catch (Exception e) {

            }
            // With no in-countdown image the floor is hidden and the method returns early, so the
            // label text, the drawable image and the click listener are not set.
            if (TextUtils.isEmpty(presenter.getInCountdownImg()) == true) {
                setVisibility(GONE);
                return;
            }
            JDImageUtils.loadImage(presenter.getInCountdownImg(), new JDSimpleImageLoadingListener(){

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    // Unlike the after-countdown state, any failed or cancelled load hides the
                    // floor, whether or not a background already exists.
                    setVisibility(GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (null == loadedImage) {
                        setVisibility(GONE);
                    } else {
                        setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), loadedImage));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    setVisibility(GONE);
                }
            });
            // Empty text hides the floor, but the label and the clock are still filled in below.
            if (TextUtils.isEmpty(presenter.getInCountdownText()) == true) {
                setVisibility(GONE);
            }
            textView.setText(presenter.getInCountdownText());
            simpleDraweeView.setImageDrawable(adialClockNumber);
        }
        // The listener covers the whole floor. Taps that isFastClick rejects, and a null jump, do
        // nothing. Inside onClick, this is the anonymous listener, not the floor view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpEntity jumpEntity = presenter.getJump();
                if (!FloorJumpHelper.isFastClick() && jumpEntity != null) {
                    FloorJumpHelper.onClickJump(getContext(), this, jumpEntity.getSrv(), "", jumpEntity);
                }
            }
        });
    }
}
