/*
 * Shows a lottery wheel floor as a vertical stack: a square wheel as wide as the screen, a bar
 * showing the remaining chance count over a background image, and an optional list of recent
 * winners. initView builds the wheel and the bar and must run before update, because update and
 * showNumber skip any child that is still null. update refreshes the chance text on every call but
 * rebinds the wheel and winner list only when the entity's local floor number changes.
 * onConfigurationChanged recomputes every size from the current screen width.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.lottery.LotteryWheelView;
import com.weltetia.common.babel.view.view.lottery.LotteryWinPersonView;
import com.weltetia.common.utils.JDImageUtils;

public class BabelChoujiangWheel extends LinearLayout implements FloorView<FloorEntity> {
    private Context context;
    private LotteryWheelView lotteryWheelView;
    FloorEntity mEntity;
    private FrameLayout lotteryNumLayout;
    private SimpleDraweeView lotteryNumBg;
    private TextView lotteryNum;
    private LotteryWinPersonView lotteryWinPersonView;
    /**
     * Starts at -1, so the first update rebinds unless the entity's number is also -1.
     */
    private int localFloorNum = -1;

    public BabelChoujiangWheel(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initView(String source) {
        lotteryWheelView = new LotteryWheelView(context);
        // The listener is built with this view, whose package-visible mEntity and showNumber it
        // can reach.
        lotteryWheelView.setListener(new WheelChancesListener(this));
        // Width and height are both the screen width, so the wheel is square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(),
                DensityUtils.getScreenWidth());
        lotteryWheelView.setLayoutParams(params);
        addView(lotteryWheelView);

        LayoutParams numLayoutParams = new LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScaledSize(73.0F));
        lotteryNumLayout = new FrameLayout(context);
        lotteryNumLayout.setLayoutParams(numLayoutParams);
        addView(lotteryNumLayout);

        // The background image and the text share one params object of the same size, so the text
        // lies centred over the image.
        FrameLayout.LayoutParams numParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScaledSize(73.0F));
        lotteryNumBg = new SimpleDraweeView(context);
        lotteryNumBg.setLayoutParams(numParams);
        lotteryNumLayout.addView(lotteryNumBg);

        lotteryNum = new TextView(context);
        lotteryNum.setLayoutParams(numParams);
        lotteryNum.setGravity(Gravity.CENTER);
        lotteryNumLayout.addView(lotteryNum);
    }


    @Override
    public void update(@NonNull FloorEntity entity) {
        mEntity = entity;
        // Runs before the floor-number check, so a rebind of the same floor still refreshes the
        // chance count.
        showNumber(entity.lotteryEntity);
        // The same floor number skips rebinding the wheel and the winner list, even if their data
        // changed.
        if (localFloorNum != entity.p_localFloorNum) {
            localFloorNum = entity.p_localFloorNum;
            if (lotteryWheelView != null) {
                lotteryWheelView.bindFloor(entity);
            }
            // Needs showUserList set to "1" and at least one winner; otherwise an existing list is
            // hidden, not removed.
            if (entity.lotteryEntity != null && "1".equals(entity.lotteryEntity.showUserList) && entity.lotteryEntity.latestWinList != null && entity.lotteryEntity.latestWinList.size() > 0) {
                if (lotteryWinPersonView == null) {
                    lotteryWinPersonView = new LotteryWinPersonView(context);
                    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.getScaledSize(369.0F));
                    lotteryWinPersonView.setLayoutParams(params);
                    addView(lotteryWinPersonView);
                } else {
                    lotteryWinPersonView.setVisibility(View.VISIBLE);
                }
                // Passes the colour "#d20145", the same value as the bar's fallback colour
                // 0xffd20145.
                lotteryWinPersonView.init(entity.lotteryEntity.latestWinList, entity.lotteryEntity.awardPicUrl, "#d20145", 0);
            } else if (lotteryWinPersonView != null) {
                lotteryWinPersonView.setVisibility(View.GONE);
            }
        }
    }

    final void showNumber(GuagualeEntity guagualeEntity) {
        // Does nothing until initView has built the bar's three views.
        if (lotteryNumLayout != null && lotteryNumBg != null && lotteryNum != null) {
            if (guagualeEntity != null && "1".equals(guagualeEntity.showNum)) {
                lotteryNumLayout.setVisibility(View.VISIBLE);
                // The solid colour drawable is shown when the image fails or the URL is empty.
                displayImage(guagualeEntity.lotteryNumPicUrl, lotteryNumBg, new ColorDrawable(0xffd20145));
                // A negative count keeps the bar visible but blank.
                if (guagualeEntity.p_chances >= 0) {
                    String text = String.format(context.getString(R.string.babel_guaguale_remain_count), guagualeEntity.p_chances);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // Colour strings that parseColor cannot use fall back to white for the text
                    // and to 0xfffff500 for the number.
                    ForegroundColorSpan span1 = new ForegroundColorSpan(BabelColorUtils.parseColor(guagualeEntity.lotteryNumTextColor, Color.WHITE));
                    AbsoluteSizeSpan size = new AbsoluteSizeSpan(DensityUtils.getScaledSize(29.0F));
                    // The spans assume the formatted text puts the count at index 4. Characters 0
                    // to 3 get the text colour at size 29, the count gets the number colour at
                    // size 38, and the rest matches the start. For example, 12 chances gives a
                    // length of 2, so the count span is 4 to 6 and the tail span runs from 6 to
                    // the end.
                    builder.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(size, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int length = String.valueOf(guagualeEntity.p_chances).length();
                    ForegroundColorSpan span2 = new ForegroundColorSpan(BabelColorUtils.parseColor(guagualeEntity.lotteryNumColor, 0xfffff500));
                    size = new AbsoluteSizeSpan(DensityUtils.getScaledSize(38.0F));
                    builder.setSpan(span2, 4, 4 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(size, 4, 4 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span3 = new ForegroundColorSpan(BabelColorUtils.parseColor(guagualeEntity.lotteryNumTextColor, Color.WHITE));
                    size = new AbsoluteSizeSpan(DensityUtils.getScaledSize(29.0F));
                    builder.setSpan(span3, 4 + length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(size, 4 + length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lotteryNum.setText(builder);
                } else {
                    lotteryNum.setText("");
                }
            } else {
                lotteryNumLayout.setVisibility(View.GONE);
            }
        }
    }

    private void displayImage(String url, SimpleDraweeView imageView, Drawable defaultImg) {
        // Loads only when shouldLoadImage allows it for this view and URL.
        if (BabelImageUtils.shouldLoadImage(imageView, url)) {
            // Keeps the old image while loading and shows defaultImg on failure or an empty URL.
            JDDisplayImageOptions options = new JDDisplayImageOptions().resetViewBeforeLoading(false)
                    .showImageOnFail(defaultImg)
                    .showImageForEmptyUri(defaultImg);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            JDImageUtils.displayImage(url, imageView, options, true);
            // The last URL is kept as a tag on this layout under image_last_url.
            setTag(com.weltetia.app.pay.R.id.image_last_url, url);
        }
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the screen width, so the wheel's existing params are resized in place
        // to keep it square.
        if (lotteryWheelView != null && lotteryWheelView.getLayoutParams() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lotteryWheelView.getLayoutParams();
            params.width = DensityUtils.getScreenWidth();
            params.height = DensityUtils.getScreenWidth();
            lotteryWheelView.setLayoutParams(params);
        }
        if (lotteryNumLayout != null && lotteryNum != null && lotteryNumBg != null) {
            // The number bar gets new params at the current width, again shared by the text and
            // the background.
            LinearLayout.LayoutParams params = new LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScaledSize(73.0F));
            lotteryNumLayout.setLayoutParams(params);
            FrameLayout.LayoutParams numParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScaledSize(73.0F));
            lotteryNum.setLayoutParams(numParams);
            lotteryNumBg.setLayoutParams(numParams);
        }
        if (lotteryWinPersonView != null) {
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.getScaledSize(369.0F));
            lotteryWinPersonView.setLayoutParams(params);
        }
        // Requests a new layout so the changed sizes take effect.
        this.requestLayout();
    }

}
