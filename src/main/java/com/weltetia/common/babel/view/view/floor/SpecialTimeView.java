/*
 * Renders one auction-style card from a PicEntity, laying out its child views from the entity's
 * config and filling them with the entity's name, content, picture, time and count. update stores
 * the entity and recomputes the scale, but only re-runs sizing, node layout, background and click
 * wiring when the config object differs from the last one; content binding runs on every call. The
 * status string decides which time, icon and count text appear. On attach, status "0" posts a
 * delayed runnable and status "1" starts a CountdownTimer, and detaching cancels the timer;
 * initView must run before update because every other method uses the views it looks up.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.TimeUtils;
import com.weltetia.common.babel.common.utils.countdown.CountdownTimer;
import com.weltetia.common.babel.common.utils.countdown.TimerUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.FlexibleNodeConfig;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public class SpecialTimeView extends FrameLayout implements FloorView<PicEntity> {

    /**
     * 背景
     */
    private SimpleDraweeView backgroundImage;
    /**
     * 商品图片
     */
    private SimpleDraweeView specialImage;

    private TextView titleText;
    private TextView subTitleText;
    private RelativeLayout timeContainer;
    private TextView timeLeftLabel;
    TextView timeText;
    private TextView numberText;
    private ImageView statusIcon;
    /**
     * Set while handling a mainType 6 node so that node keeps its own width and height and only
     * gets margins; it is reset to false at the start of each node.
     */
    private boolean iconMode;
    /**
     * Last config applied. update compares it by reference, so a new config object with equal
     * contents still triggers a full re-layout.
     */
    private

    @Nullable
    ConfigEntity config;
    /**
     * Timer started by startCountdown; any earlier one is cancelled before being replaced, and it
     * is cancelled again on detach.
     */
    private
    @Nullable
    CountdownTimer countdownTimer;
    PicEntity picEntity;
    /**
     * Pixels per config unit, computed as screen width divided by 1125; on a 1080 px wide screen
     * it is 0.96.
     */
    private float scale;

    public SpecialTimeView(@NonNull Context context) {
        super(context);
    }

    public SpecialTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(String floorType) {
        ImageUtil.inflate(getContext(), R.layout.babel_special_time_view, this);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.special_bg);
        specialImage = (SimpleDraweeView) findViewById(R.id.special_img);
        timeLeftLabel = (TextView) findViewById(R.id.special_time_left);
        timeText = (TextView) findViewById(R.id.special_time);
        timeContainer = (RelativeLayout) findViewById(R.id.special_time_container);
        titleText = (TextView) findViewById(R.id.special_title);
        subTitleText = (TextView) findViewById(R.id.special_sub_title);
        numberText = (TextView) findViewById(R.id.special_number);
        statusIcon = (ImageView) findViewById(R.id.special_status_icon);
    }

    @Override
    public void update(@NonNull PicEntity adEntity) {
        this.picEntity = adEntity;
        // Computed before the config check because both updateHeight and applyFlexibleNodes
        // multiply config sizes by it.
        scale = DensityUtils.getScreenWidth() / 1125f;
        // Layout, background and a new click listener are applied only when the config object
        // changes; the same config keeps the existing layout.
        if (picEntity.config != config) {
            config = picEntity.config;
            updateHeight();
            applyFlexibleNodes();
            applyCardBackground();
            setOnClickListener(new SpecialTimeClickListener(this));
        }
        // Content is rebound on every update, even when the layout is reused.
        bindPicEntity();
    }

    /**
     * Sizes the card as a RecyclerView row from the card height times scale, e.g. 400 × 0.96 = 384
     * px; a missing config or card config, or a non-positive result, gives a zero-height row.
     */
    private void updateHeight() {
        int height = 0;
        if (config != null && config.mCardConfig != null) {
            height = (int) (scale * config.mCardConfig.height);
        }
        if (height <= 0) {
            height = 0;
        }
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(lp);
    }

    /**
     * 应用柔性化的节点
     */
    private void applyFlexibleNodes() {
        // Every node view starts hidden, so only views named in flexibleNodeList become visible;
        // with no list, all of them stay hidden.
        hideAllNodes();
        if (picEntity == null || config == null || config.flexibleNodeList == null) {
            return;
        }
        LayoutParams realLp = null;
        for (FlexibleNodeConfig node : config.flexibleNodeList) {
            iconMode = false;
            // mainType 1 is the picture, 2 is a text node picked by subType (3 count, 5 title, 6
            // subtitle, 7 time block) and 6 is the status icon; any other mainType sets realLp to
            // null so no size or margin is applied.
            switch (node.mainType) {
                case 1:
                    specialImage.setVisibility(View.VISIBLE);
                    realLp = (LayoutParams) specialImage.getLayoutParams();
                    break;
                case 2:
                    if (node.subType == 3) {
                        numberText.setVisibility(View.VISIBLE);
                        realLp = (LayoutParams) numberText.getLayoutParams();
                        numberText.setTextColor(BabelColorUtils.parseColor(node.textColor, 0xff333333));
                        // The dip size is the config fontSize divided by 3, e.g. a fontSize of 42
                        // gives 14 dip.
                        numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, node.fontSize / 3);
                        numberText.setGravity(node.textAlign == 2
                                ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        if (node.isBold == 1) {
                            FontsUtil.changeTextFont(numberText, 4097);
                        } else {
                            FontsUtil.changeTextFont(numberText);
                        }
                        if (node.background == 1) {
                            numberText.setBackgroundColor(BabelColorUtils.parseColor(node.bgColor, 0xff333333));
                        } else {
                            numberText.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else if (node.subType == 5) {
                        titleText.setVisibility(View.VISIBLE);
                        realLp = (LayoutParams) titleText.getLayoutParams();
                        titleText.setTextColor(BabelColorUtils.parseColor(node.textColor, 0xff333333));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, node.fontSize / 3);
                        titleText.getPaint().setFakeBoldText(node.isBold == 1);
                        // A textLineNum of zero or below falls back to two lines.
                        titleText.setLines(node.textLineNum > 0 ? node.textLineNum : 2);
                        titleText.setGravity(node.textAlign == 2
                                ? Gravity.CENTER : Gravity.LEFT);
                    } else if (node.subType == 6) {
                        subTitleText.setVisibility(View.VISIBLE);
                        realLp = (LayoutParams) subTitleText.getLayoutParams();
                        subTitleText.setTextColor(BabelColorUtils.parseColor(node.textColor, 0xff333333));
                        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, node.fontSize / 3);
                        subTitleText.getPaint().setFakeBoldText(node.isBold == 1);
                        subTitleText.setLines(node.textLineNum > 0 ? node.textLineNum : 2);
                        subTitleText.setGravity(node.textAlign == 2
                                ? Gravity.CENTER : Gravity.LEFT);
                    } else if (node.subType == 7) {
                        timeContainer.setVisibility(View.VISIBLE);
                        realLp = (LayoutParams) timeContainer.getLayoutParams();
                        timeLeftLabel.setTextColor(BabelColorUtils.parseColor(node.textColor, 0xff333333));
                        timeLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, node.fontSize / 3);
                        timeLeftLabel.getPaint().setFakeBoldText(node.isBold == 1);
                        // The time value takes the label's size but not its color, which
                        // bindPicEntity sets per status.
                        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, node.fontSize / 3);
                        timeContainer.setGravity(node.textAlign == 2
                                ? Gravity.CENTER : Gravity.LEFT);
                        if (node.isBold == 1) {
                            FontsUtil.changeTextFont(timeText, 4097);
                        } else {
                            FontsUtil.changeTextFont(timeText);
                        }
                    }
                    break;
                case 6:
                    statusIcon.setVisibility(View.VISIBLE);
                    iconMode = true;
                    realLp = (LayoutParams) statusIcon.getLayoutParams();
                    break;
                default:
                    realLp = null;
                    break;
            }
            // Margins scale the same way as sizes, e.g. left 30 on a 1080 px screen gives (int)
            // 28.8 = 28 px; the icon node keeps its layout size and only moves.
            if (realLp != null) {
                if (!iconMode) {
                    realLp.width = (int) (node.width * scale);
                    realLp.height = (int) (node.height * scale);
                }
                realLp.leftMargin = (int) (node.left * scale);
                realLp.topMargin = (int) (node.top * scale);
            }
        }
    }

    /**
     * 应用卡片背景
     */
    private void applyCardBackground() {
        if (config == null || config.mCardConfig == null) {
            return;
        }
        // bgType "1" shows bgPicUrl in the image over a transparent view; any other value hides
        // the image and paints bgColor, with transparent as the fallback passed to parseColor.
        if ("1".equals(config.mCardConfig.bgType)) {
            backgroundImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(config.mCardConfig.bgPicUrl, backgroundImage);
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            backgroundImage.setVisibility(View.GONE);
            setBackgroundColor(BabelColorUtils.parseColor(config.mCardConfig.bgColor, Color.TRANSPARENT));
        }
    }

    /**
     * 填充Ad数据到各个内容区域
     */
    private void bindPicEntity() {
        if (picEntity == null) {
            return;
        }
        JDImageUtils.displayImage(picEntity.pictureUrl, specialImage);
        titleText.setText(picEntity.name);
        subTitleText.setText(picEntity.content);
        // The status, time and count views are made visible before the status branch; an
        // unrecognised status hides all three.
        statusIcon.setVisibility(View.VISIBLE);
        timeContainer.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        // Status "0" shows the formatted startTime with the browse count, "1" shows remainTime as
        // a countdown with the bid count, and "2" shows the formatted endTime with the bid count;
        // each status has its own time color and icon.
        if ("0".equals(picEntity.status)) {
            showTimeLabel(getResources().getString(R.string.babel_auction_start_time),
                    TimeUtils.format(picEntity.startTime, "MM月dd日  HH:mm"), 0xFF52A67C);
            setStatusIcon(R.drawable.babel_auction_status_pre);
            setNumberText(R.string.babel_special_time_browse, picEntity.bidCount);
        } else if ("1".equals(picEntity.status)) {
            showTimeLabel(getResources().getString(R.string.babel_auction_ing_time),
                    TimeUtils.formatCountdown(picEntity.remainTime, true, true), 0xFFE60000);
            setStatusIcon(R.drawable.babel_auction_status_ing);
            setNumberText(R.string.babel_special_time_bid, picEntity.bidCount);
        } else if ("2".equals(picEntity.status)) {
            showTimeLabel(getResources().getString(R.string.babel_auction_end_time),
                    TimeUtils.format(picEntity.endTime, "MM月dd日  HH:mm"), 0xFF333333);
            setStatusIcon(R.drawable.babel_auction_status_over);
            setNumberText(R.string.babel_special_time_bid, picEntity.bidCount);
        } else {
            statusIcon.setVisibility(View.GONE);
            timeContainer.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
        }
    }

    /**
     * 将所有节点隐藏
     */
    private void hideAllNodes() {
        specialImage.setVisibility(View.GONE);
        timeContainer.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        subTitleText.setVisibility(View.GONE);
        numberText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
    }

    /**
     * 展示倒计时label
     *
     * @param label label
     * @param time  时间
     * @param color 颜色
     */
    private void showTimeLabel(String label, String time, int color) {
        // An empty formatted time hides the whole time block instead of showing a label with no
        // value.
        if (!TextUtils.isEmpty(time)) {
            timeLeftLabel.setText(label);
            timeText.setTextColor(color);
            timeText.setText(time);
        } else {
            timeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态icon
     *
     * @param drawableId icon
     */
    final void setStatusIcon(@DrawableRes int drawableId) {
        statusIcon.setBackgroundResource(drawableId);
    }

    /**
     * 设置竞买人数或浏览人数
     *
     * @param strId 格式串
     * @param num   数目
     */
    private void setNumberText(@StringRes int strId, int num) {
        // Only a negative count hides the count view; zero is still shown.
        if (num < 0) {
            numberText.setVisibility(View.GONE);
        } else {
            numberText.setText(getResources().getString(strId, num));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both the entity and the config are required because the delays are measured from
        // config.p_timeMillis; statuses other than "0" and "1" start nothing.
        if (picEntity != null && config != null) {
            if ("0".equals(picEntity.status)) {
                postDelayed(new CountdownRunnable(this), getRemainingDelay());
            } else if ("1".equals(picEntity.status)) {
                startCountdown(picEntity.advertId, picEntity.remainTime, config.p_timeMillis);
            }
        }

    }

    /**
     * 获取距离开始的时间差
     *
     * @return 距离开始的时间差
     */
    private long getRemainingDelay() {
        // The delay is |remainTime| minus the time elapsed since config.p_timeMillis, clamped at
        // zero; e.g. remainTime 60000 with 15000 ms elapsed gives 45000, and with 70000 ms elapsed
        // gives 0.
        long delay = 0;
        if (picEntity != null && config != null) {
            delay = Math.abs(picEntity.remainTime) - (System.currentTimeMillis() - config.p_timeMillis);
        }
        return delay > 0 ? delay : 0;
    }

    /**
     * 启动倒计时
     *
     * @param id            活动id
     * @param remainingTime 剩余时间
     * @param serverTime    服务器时间
     */
    private void startCountdown(String id, long remainingTime, long serverTime) {
        // A remaining time of exactly 0 cancels any running timer and starts no new one.
        if (remainingTime == 0) {
            TimerUtils.cancel(countdownTimer);
            return;
        }
        remainingTime = remainingTime < 0 ? Math.abs(remainingTime) : remainingTime;
        // A negative remaining time is used by magnitude and then reduced by the time elapsed
        // since serverTime; unlike getRemainingDelay, the result is not clamped and can be
        // negative.
        long delay = remainingTime - (System.currentTimeMillis() - serverTime);
        int activityId = 0;
        // A null or non-numeric id throws inside parseInt, is caught, and leaves the activity id
        // at 0.
        try {
            activityId = Integer.parseInt(id);
        } catch (Exception e) {
            //ignore
        }
        // The previous timer is cancelled first so that attaching again does not leave two timers
        // running.
        if (countdownTimer != null) {
            TimerUtils.cancel(countdownTimer);
        }
        countdownTimer = new CountdownTimer(activityId, delay, new CountdownCallback(this));
        TimerUtils.start(countdownTimer);
    }

    /**
     * 更新倒计时的文本
     *
     * @param delay 倒计时
     */
    final void updateCountdownText(final long delay) {
        // A zero or negative delay shows fixed zero text instead of formatting the value.
        String timeText = delay <= 0 ? "00时00分00秒" : TimeUtils.formatCountdown(delay, true, true);
        this.timeText.setText(timeText);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled on detach; attaching again starts a new one through
        // onAttachedToWindow.
        TimerUtils.cancel(countdownTimer);
    }
}
