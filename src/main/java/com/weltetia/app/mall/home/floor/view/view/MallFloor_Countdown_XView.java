/*
 * Drives a countdown floor with two states, chosen by the presenter through the
 * IMallCountdownXViewFloorUI callbacks. In the in-countdown state it shows the in-countdown image
 * with an optional clock block on the right. In the ongoing state it shows the after-countdown
 * image and preloads an XView that a tap opens. Every public callback may arrive off the main
 * thread and posts its "OnMainThread" counterpart by name. onRefreshViewOnMainThread clears and
 * re-adds the child views, which are cached in fields, and the single CountdownClockDrawable is
 * handed to the presenter to tick only while the clock is shown. Visibility changes close the
 * XView and notify the home list adapter.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.ctrl.xview.XViewFloorWrap;
import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewDataEntity;
import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.CountdownXViewFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.CountdownXViewFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownXViewFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.widget.HomeRecyclerAdapter;
import com.weltetia.app.mall.utils.ui.CountdownClockDrawable;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 倒计时楼层
 */
public class MallFloor_Countdown_XView extends MallBaseFloor<CountdownXViewFloorPresenter> implements IMallCountdownXViewFloorUI {
    private static final String TAG = "HHH_MallFloor_Countdown_XView";
    /**
     * These sizes are design units. They always go through FloorSizeUtil.scale before use.
     */
    private static final int timeBackWidth = 38;    //倒计时中时钟背景宽度
    private static final int timeBackHeight = 42;   //倒计时中时钟背景高度
    private static final int timeTextSize = 26;     //倒计时中时钟文字尺寸
    private static final int timeDrawableWidth = 144;  //倒计时中时钟效果图宽度
    private static final int timeDrawableHeight = 48;  //倒计时中时钟效果图高度
    /**
     * Holds the last URL sent for preloading, so the same URL is not downloaded twice. It starts
     * as null.
     */
    private String mXViewUrl;
    private TextView tv_countdown;          //倒计时文本
    private SimpleDraweeView sdv_img;       //背景图
    /**
     * Created once in initCountdownView and reused across refreshes, so the presenter always gets
     * the same object when the clock is shown.
     */
    private CountdownClockDrawable dateDrawable; //倒计时动态效果图
    private RelativeLayout layout_countdown;    //倒计时view

    public MallFloor_Countdown_XView(Context context) {
        super(context);
    }

    @Override
    protected CountdownXViewFloorPresenter createPresenter() {
        return new CountdownXViewFloorPresenter(CountdownXViewFloorEntity.class, CountdownXViewFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // The children are removed, but sdv_img, tv_countdown and layout_countdown live in fields
        // and are re-added. Settings applied only when they were created therefore persist.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // The floor is always made visible here. The show methods then decide what it displays.
        setVisibility(View.VISIBLE);

        //倒计时背景图
        if (sdv_img == null) {
            sdv_img = new SimpleDraweeView(getContext());
        }
        // The background image fills the width, and its height comes from the presenter.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, presenter.getLayoutHeight());
        sdv_img.setLayoutParams(layoutParams);
        sdv_img.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(sdv_img);

        // The countdown block is added after the image, so it is drawn above it.
        initCountdownView();
    }

    /**
     * 显示倒计时中状态view
     */
    @Override
    public void showInCountdownView() {
        if (isMainThread()) {
            showInCountdownViewOnMainThread();
        } else {
            // The posted name must match the private method below, which has no parameters.
            postToMainThread("showInCountdownViewOnMainThread", null);
        }
    }

    private void showInCountdownViewOnMainThread() {
        if (Log.D) {
            Log.d(TAG, "showInCountdownViewOnMainThread()");
        }
        final CountdownXViewDataEntity currentDataEntity = presenter.getCurrentDataEntity();
        // With no current data nothing changes, and the previous image and click listener stay in
        // place.
        if (currentDataEntity == null)
            return;

        //判断是否显示动态时钟
        if (currentDataEntity.showClock == 1) {
            layout_countdown.setVisibility(View.VISIBLE);
            // Colors are set first. The digits are then reset to "00" so the clock shows zeros
            // until the presenter's first tick.
            refreshCountdownView(currentDataEntity);
            initialDateDrawable();
            presenter.setClockDrawable(dateDrawable);
        } else {
            layout_countdown.setVisibility(View.GONE);
            presenter.setClockDrawable(null);
        }

        //倒计时图片
        FloorImageLoader.displayImage(sdv_img, currentDataEntity.inCountdownImg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity was captured when this state was shown, so the click uses that data
                // even if the presenter's current entity changes later.
                JumpEntity jumpEntity = currentDataEntity.jump;
                if (!FloorJumpHelper.isFastClick() && jumpEntity != null) {
                    // The suffix "_0_0" tags an in-countdown tap. For example, srv "abc" becomes
                    // "abc_0_0", while the ongoing state sends "_1_0" or "_1_1".
                    FloorJumpHelper.onClickJump(getContext(), this, jumpEntity.getSrv() + "_0_0", "", "", "Home_CountdownFloor", jumpEntity);
                }
            }
        });
    }

    @Override
    protected void onSetVisibleOnMainThread(boolean isVisibleOnMainThread) {
        super.onSetVisibleOnMainThread(isVisibleOnMainThread);
        // When the floor is hidden, any open XView is closed.
        if (!isVisibleOnMainThread) {
            XViewFloorWrap.getInstance().closeXView();
        }

        JDHomeFragment homeFragment = JDHomeFragment.getInstance();
        // The adapter is notified only when the stored floor visibility actually changes, and only
        // when both a bound element and the home fragment exist.
        if (mFloorBindElement != null && homeFragment != null && mFloorBindElement.isFloorVisible != isVisibleOnMainThread) {
            mFloorBindElement.isFloorVisible = isVisibleOnMainThread;
            HomeRecyclerAdapter adapterInfo = homeFragment.getRecyclerAdapter();
            if (adapterInfo != null) {
                adapterInfo.notifyFloorChanged(mFloorBindElement);
            }
        }
    }

    /**
     * 显示正在进行中view
     */
    @Override
    public void showOnGoingView() {
        if (isMainThread()) {
            showOnGoingViewOnMainThread();
        } else {
            postToMainThread("showOnGoingViewOnMainThread", null);
        }
    }

    private void showOnGoingViewOnMainThread() {
        if (Log.D) {
            Log.d(TAG, "showOnGoingViewOnMainThread()");
        }
        final CountdownXViewDataEntity currentDataEntity = presenter.getCurrentDataEntity();
        if (currentDataEntity == null)
            return;

        // Entering the ongoing state starts preloading this entity's XView, so it may be ready by
        // the time the user taps.
        preDownloadXViewOnMainThread(currentDataEntity.xviewUrl);
        layout_countdown.setVisibility(View.GONE);
        // The clock is hidden and the presenter gets no drawable, so nothing is left to tick in
        // this state.
        presenter.setClockDrawable(null);

        //正在进行中图片
        FloorImageLoader.displayImage(sdv_img, currentDataEntity.afterCountdownImg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpEntity jumpEntity = currentDataEntity.jump;
                if (!FloorJumpHelper.isFastClick() && jumpEntity != null) {
                    // In the ongoing state a tap does not jump. It shows the XView when ready, a
                    // toast when not, and always sends an event. For example, srv "abc" sends
                    // "abc_1_1" when ready and "abc_1_0" when not.
                    boolean isExist = XViewFloorWrap.getInstance().isXViewReady(currentDataEntity.xviewUrl);

                    if (!isExist) {
                        ToastUtils.shortToast(getContext(), "给我点时间，再点我试试～");
                    } else {
                        XViewFloorWrap.getInstance().displayXView();
                    }
                    JDMtaUtils.sendCommonDataWithExtParam(getContext(), "Home_CountdownFloor",
                            jumpEntity.getSrv() + "_1_" + (isExist ? 1 : 0), "", this, "", "",  "", "Home_Main");
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    @Override
    public void startTimeTick() {
        if (isMainThread()) {
            startTimeTickOnMainThread();
        } else {
            postToMainThread("startTimeTickOnMainThread", null);
        }
    }

    private void startTimeTickOnMainThread() {
        // The tick itself is owned by the presenter. This method only moves the call onto the main
        // thread.
        presenter.startTimeTick();
    }

    @Override
    public void preDownloadXView(String xViewUrl) {
        if (isMainThread()) {
            preDownloadXViewOnMainThread(xViewUrl);
        } else {
            postToMainThread("preDownloadXViewOnMainThread", new Class[]{String.class}, xViewUrl);
        }
    }

    private void preDownloadXViewOnMainThread(String xViewUrl) {
        if (Log.D) {
            Log.d(TAG, "preDownloadXViewOnMainThread()--->init, xViewUrl: " + xViewUrl);
        }

        //预先下载XView
        if (!TextUtils.equals(mXViewUrl, xViewUrl)) {
            mXViewUrl = xViewUrl;
            XViewFloorWrap.getInstance().preDownloadXView(mXViewUrl);
        }
    }

    /**
     * 初始化倒计时动态UI
     */
    private void initCountdownView() {
        // The container is created once and then emptied, so this method can run on every refresh
        // without duplicating children.
        if (layout_countdown == null) {
            layout_countdown = new RelativeLayout(getContext());
        }
        if (layout_countdown.getChildCount() > 0) {
            layout_countdown.removeAllViews();
        }

        //倒计时文本
        if (tv_countdown == null) {
            tv_countdown = new TextView(getContext());
            tv_countdown.setIncludeFontPadding(false);//去除文字上下多余的padding
            tv_countdown.setSingleLine();
            tv_countdown.setEllipsize(TextUtils.TruncateAt.END);//尾部显示删节号
            tv_countdown.setTextColor(Color.BLACK);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label sits 20 design units from the top and 20 from the right edge of the block.
        layoutParams.setMargins(0, FloorSizeUtil.scale(20), FloorSizeUtil.scale(20), 0);
        tv_countdown.setLayoutParams(layoutParams);
        tv_countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(timeTextSize));
        layout_countdown.addView(tv_countdown);

        //动画时钟
        SimpleDraweeView sdv_clock = new SimpleDraweeView(getContext());
        if (dateDrawable == null) {
            dateDrawable = new CountdownClockDrawable();
            dateDrawable.setBackgroundColor(Color.BLACK);
            dateDrawable.setTextColor(Color.WHITE);
            dateDrawable.setRoundCorner(false);
            dateDrawable.setDrawColon(false);
            dateDrawable.setDisplayMode(1);
            dateDrawable.setUnitTexts("天", "时", "分", "秒");
            dateDrawable.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        }
        // Sizes are reapplied on every call, even though the drawable is reused, so they always
        // follow the current FloorSizeUtil.scale.
        dateDrawable.setTimeBackWidth(FloorSizeUtil.scale(timeBackWidth));
        dateDrawable.setTimeBackHeight(FloorSizeUtil.scale(timeBackHeight));
        dateDrawable.setNumberTextSize(FloorSizeUtil.scale(timeTextSize));
        dateDrawable.setUnitTextSize(FloorSizeUtil.scale(timeTextSize));
        sdv_clock.setImageDrawable(dateDrawable);
        // The clock area is 144 by 48 design units, aligned to the bottom of the block and raised
        // 20 units.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(timeDrawableWidth), FloorSizeUtil.scale(timeDrawableHeight));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.setMargins(0, 0, 0, FloorSizeUtil.scale(20));
        sdv_clock.setLayoutParams(layoutParams1);
        layout_countdown.addView(sdv_clock);

        // The whole countdown block is 250 design units wide, aligned to the right and as tall as
        // the floor.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(250), RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout_countdown.setLayoutParams(lp2);
        addView(layout_countdown);
    }

    /**
     * 刷新动态倒计时UI
     */
    private void refreshCountdownView(CountdownXViewDataEntity currentDataEntity) {
        // The fields checked here are set by initCountdownView, so this returns silently when that
        // has not run yet.
        if (currentDataEntity == null || tv_countdown == null || dateDrawable == null) {
            return;
        }
        // Missing or invalid colors fall back to the value passed as the second argument:
        // 0xff333333 for text-colored parts and white for digits.
        tv_countdown.setTextColor(ColorUtil.parseColor(currentDataEntity.inCountdownTextColor, 0xff333333));
        tv_countdown.setText(currentDataEntity.inCountdownText);
        // The digit boxes take the text color and the digits take the digit color. A red text
        // color with no digit color gives red boxes with white digits.
        dateDrawable.setBackgroundColor(ColorUtil.parseColor(currentDataEntity.inCountdownTextColor, 0xff333333));
        dateDrawable.setTextColor(ColorUtil.parseColor(currentDataEntity.inCountdownDigitColor, Color.WHITE));
        dateDrawable.setUnitTextColor(ColorUtil.parseColor(currentDataEntity.inCountdownTextColor, 0xff333333));
    }

    /**
     * Sets all four fields to "00" and calls invalidateSelf so the drawable redraws with the reset
     * values.
     */
    private void initialDateDrawable() {
        if (dateDrawable != null) {
            dateDrawable.setDay("00");
            dateDrawable.setHour("00");
            dateDrawable.setMinute("00");
            dateDrawable.setSecond("00");
            dateDrawable.invalidateSelf();
        }
    }
}
