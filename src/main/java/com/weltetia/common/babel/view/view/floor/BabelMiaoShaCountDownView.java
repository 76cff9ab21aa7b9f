/*
 * Draws the countdown header above a tabbed flash-sale floor: a status label, a CountDownDrawable
 * timer, and a start or end label. update stores the entity and binds the tab at
 * p_checkedTabPosition. It also sets the height flag that onMeasure reads to collapse the view to
 * 1px when there is nothing to count. On attach, findActiveTab picks the tab to count toward,
 * changing stage statuses of tabs whose time has passed and posting a notify runnable if any
 * changed. It then starts a JDMiaoShaUtil countdown whose listener feeds updateTimeText. Detach
 * cancels that countdown; countDownUtil is the state shared by start and cancel.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.CountDownDrawable;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelMiaoShaCountDownView extends RelativeLayout implements FloorView<FloorEntity> {
    public BabelMiaoShaCountDownView(Context context) {
        super(context);
        // The layout is inflated in both constructors so that initView can find its children by
        // id.
        ImageUtil.inflate(context, R.layout.babel_miaosha_countdown_view, this);
    }

    public BabelMiaoShaCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtil.inflate(context, R.layout.babel_miaosha_countdown_view, this);
    }

    private String mStyle;

    private int boxWidth = DensityUtils.dip2px(7);
    private int boxHeight = DensityUtils.dip2px(16);
    private int textSize = DensityUtils.dip2px(13);

    private TextView leftText;
    private TextView right;
    ImageView timeIcon;
    private CountDownDrawable countDownDrawable;

    /**
     * Used as a flag rather than a pixel size: 0 collapses the view in onMeasure, and 1 measures
     * it normally.
     */
    private int height;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (height == 0) {
            // Takes the full offered width but only 1px of height, without measuring the children.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void initView(String pStyle) {
        mStyle = pStyle;
        setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_F9F9F9));
        leftText = (TextView) findViewById(R.id.babel_miaosha_countdown_left);
        right = (TextView) findViewById(R.id.babel_miaosha_countdown_right);
        timeIcon = (ImageView) findViewById(R.id.babel_miaosha_countdown_time);
        countDownDrawable = new CountDownDrawable();
        countDownDrawable.setTypeface(FontsUtil.getTypeFace(getContext()));
        countDownDrawable.setUnitTexts(
                getResources().getString(R.string.text_day),
                getResources().getString(R.string.text_hour),
                getResources().getString(R.string.text_minute),
                getResources().getString(R.string.text_second));
        countDownDrawable.setBoxColor(getResources().getColor(com.jd.lib.un.video.R.color.transparent));
        countDownDrawable.setBlockSize(boxWidth, boxHeight);
        countDownDrawable.setPrimaryTextSize(textSize);
        countDownDrawable.setSecondaryTextSize(DensityUtils.dip2px(11));
        // The drawable shows "00" in every field until the first tick arrives.
        countDownDrawable.setSpacings(0, DensityUtils.dip2px(1), 0);
        countDownDrawable.setDay("00");
        countDownDrawable.setHour("00");
        countDownDrawable.setMinute("00");
        countDownDrawable.setSecond("00");
        timeIcon.setImageDrawable(countDownDrawable);
    }

    FloorEntity entity;

    @Override
    public void update(@NonNull FloorEntity pEntity) {
        entity = pEntity;
        BabelBackgroundUtils.applyBackground(pEntity.sameColor, BabelMiaoShaCountDownView.this, BabelColorUtils.parseColor(pEntity.backgroundColor, 0));
        // getTabAt checks only the upper bound, so p_checkedTabPosition must be non-negative.
        final ProductTabEntity tab = getTabAt(pEntity.p_checkedTabPosition);
        if (tab == null) {
            height = 0;
            timeIcon.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        } else if (tab.hasCountDown() == 1) {
            // In the auction style, stage 0 shows the tab's own left text, stage 1 shows the
            // pre-sale string, and any other status shows the end string.
            if ("ttt_shangpin_auction_countdown".equals(mStyle)) {
                switch (tab.stageStatus) {
                    case 0:
                        leftText.setText(tab.getLeftText());
                        break;
                    case 1:
                        leftText.setText(getResources().getString(R.string.babel_auction_pre_sale));
                        break;
                    default:
                        leftText.setText(getResources().getString(R.string.babel_auction_end_sale));
                        break;
                }
            } else {
                // In other styles, a non-empty left text from the tab wins; otherwise the text is
                // chosen by stage status.
                if (TextUtils.isEmpty(tab.getLeftText())) {
                    switch (tab.stageStatus) {
                        case 0:
                            leftText.setText(getResources().getString(R.string.babel_miaosha_on_sale));
                            break;
                        case 1:
                            leftText.setText(getResources().getString(R.string.babel_miaosha_pre_sale));
                            break;
                        default:
                            leftText.setText(getResources().getString(R.string.babel_miaosha_end_sale));
                            break;
                    }
                } else {
                    leftText.setText(tab.getLeftText());
                }
            }
            if (tab.stageStatus == 1 && tab.timeRemain > 0) {//未开始
                timeIcon.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                right.setText(getResources().getString(R.string.miaosha_brand_start));
            } else if (tab.stageStatus == 0 && (pEntity.p_checkedTabPosition + 1 < pEntity.tabList.size()
                    || pEntity.tabList.size() == 1 && tab.timeRemain > 0)) {//进行中
                timeIcon.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                right.setText(getResources().getString(R.string.miaosha_brand_end));
            } else {
                timeIcon.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
            }
            // Any tab with a countdown keeps the view at full height, even when the timer itself
            // is hidden.
            height = 1;
        } else {
            height = 0;
            timeIcon.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }
    }

    final ProductTabEntity getTabAt(int index) {
        // Returns null when there is no entity, no tab list, or the index is past the end.
        return entity != null && entity.tabList != null && index < entity.tabList.size() ? entity.tabList.get(index) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown starts only when the view is attached, not in update. A non-null activeTab
        // implies entity is non-null, so entity.p_timeMillis is safe to read.
        ProductTabEntity activeTab = findActiveTab();
        if (activeTab != null) {
            startCountDown(activeTab.timeRemain, entity.p_timeMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from reaching a detached view.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownUtil != null) {
            countDownUtil.countdownCancel();
        }
    }

    /**
     * Elapsed time is measured from entity.p_timeMillis. A single tab is expired once elapsed >=
     * timeRemain > 0; otherwise it is returned as active. With several tabs, statuses other than 0
     * and 1 are skipped, and a stage-1 tab whose time is still ahead is returned. Otherwise the
     * next tab is checked: if its time is still ahead, the current tab becomes 0 and the next is
     * returned; if not, the current becomes -1. For example, with elapsed 5000 and tabs [1/3000,
     * 1/10000], tab 0 is set to 0 and tab 1 is returned.
     */
    private ProductTabEntity findActiveTab() {
        ProductTabEntity activeTab = null;
        boolean notifyUpdate = false;
        if (entity != null && entity.tabList != null) {
            int size = entity.tabList.size();
            if (size == 1) {
                ProductTabEntity tab = entity.tabList.get(0);
                if (System.currentTimeMillis() - entity.p_timeMillis >= tab.timeRemain && tab.timeRemain > 0) {
                    expireTab(tab);
                    notifyUpdate = true;
                } else {
                    activeTab = tab;
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ProductTabEntity tab = entity.tabList.get(i);
                    if (tab.stageStatus != 0 && tab.stageStatus != 1) {
                        continue;
                    }
                    if (tab.stageStatus == 1 && System.currentTimeMillis() - entity.p_timeMillis < entity.tabList.get(i).timeRemain) {
                        activeTab = entity.tabList.get(i);
                        break;
                    }
                    if (i + 1 < size) {
                        if (System.currentTimeMillis() - entity.p_timeMillis < entity.tabList.get(i + 1).timeRemain) {
                            if (tab.stageStatus != 0) {
                                tab.stageStatus = 0;
                                notifyUpdate = true;
                            }
                            activeTab = entity.tabList.get(i + 1);
                            break;
                        } else {
                            tab.stageStatus = -1;
                            notifyUpdate = true;
                        }
                    }
                }
            }

        }
        if (notifyUpdate) {
            // The notify runnable is queued on the view's message queue instead of running inside
            // attach.
            post(new MiaoShaNotifyRunnable(this));
        }
        return activeTab;
    }

    /**
     * @param timeRemain 剩余时间
     * @param timeMillis 时间戳
     */
    final void startCountDown(long timeRemain, long timeMillis) {
        // A timeRemain of 0 means there is nothing to count, and any running countdown is
        // cancelled.
        if (timeRemain == 0) {
            cancelCountDown();
        } else {
            // A negative remaining time is used by its magnitude. For example, with timeRemain
            // 60000 and elapsed 15000, futureT becomes 45000 and interval becomes -15000.
            long futureT = timeRemain < 0 ? Math.abs(timeRemain) : timeRemain;
            long elapsed = System.currentTimeMillis() - timeMillis;
            long interval = 0 - elapsed;
            futureT = futureT - elapsed;
            try {
                // The previous util is cancelled before it is replaced, so its listener stops
                // firing.
                if (countDownUtil != null) {
                    countDownUtil.countdownCancel();
                }
                countDownUtil = new JDMiaoShaUtil();
                MiaoShaCountDownListener cb = new MiaoShaCountDownListener(this);
                if (countDownUtil != null && countDownUtil.isStop()) {
                    countDownUtil.setCountdown(interval, futureT, cb);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves a tab to its next stage (0 to -1, 1 to 0) and sets timeRemain to 0. Because of the
     * timeRemain > 0 guard, a second call on the same tab changes nothing.
     */
    final void expireTab(ProductTabEntity tab) {
        if (tab.timeRemain > 0) {
            if (tab.stageStatus == 0) {
                tab.stageStatus = -1;
            } else if (tab.stageStatus == 1) {
                tab.stageStatus = 0;
            }
            tab.timeRemain = 0;
        }
    }

    /**
     * times[0] is total hours, times[1] minutes and times[2] seconds; the caller's array is
     * modified. For {50, 5, 9}, days become "02" and hours 50 % 24 = "02", and the seconds field
     * is hidden. Below 24 hours the day field is hidden and seconds are shown. Single-digit values
     * get a leading zero.
     */
    public void updateTimeText(long[] times) {
        try {
            String str_day = times[0] / 24 + "";
            if (times[0] < 24) {
                countDownDrawable.setDayVisible(false);
                countDownDrawable.setSecondVisible(true);
            } else if (times[0] >= 24) {
                countDownDrawable.setDayVisible(true);
                countDownDrawable.setSecondVisible(false);
                times[0] %= 24;
            }
            String str_hour = times[0] + "";
            String str_minute = times[1] + "";
            String str_second = times[2] + "";
            countDownDrawable.setDay(str_day.length() <= 1 ? "0" + str_day : str_day);
            countDownDrawable.setHour(str_hour.length() <= 1 ? "0" + str_hour : str_hour);
            countDownDrawable.setMinute(str_minute.length() <= 1 ? "0" + str_minute : str_minute);
            countDownDrawable.setSecond(str_second.length() <= 1 ? "0" + str_second : str_second);
            // The drawable is invalidated and the view area is redrawn so that the new digits
            // appear.
            countDownDrawable.invalidateSelf();
            invalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null until the first startCountDown call; cancelCountDown checks for this.
     */
    JDMiaoShaUtil countDownUtil;

}
