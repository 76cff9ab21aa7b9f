/*
 * Draws a floor made of a full-width background image with a countdown child placed at a rectangle
 * scaled from the floor's design size. initView must run first, because it creates both children
 * that onLayout and update use. update sets the floor's pixel width and height, loads the first
 * ad's picture and posts an exposure event, then calls layoutCountDown to fill w, h, x and y, and
 * calls updateCountDown to bind the timer. onMeasure and onLayout only read these fields. When the
 * design size is invalid, or the clock status is neither a running C1 nor a running C2, the height
 * is set to 1 and the floor effectively collapses.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.weltetia.app.pay.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CountDownEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.CountDownView;

import de.greenrobot.event.EventBus;

public class BabelCountDownView extends ViewGroup implements FloorView<FloorEntity> {

    /**
     * 背景
     */
    BabelImageView backgroundImage;

    /**
     * 倒计时
     */
    CountDownView   countDownView;
    FloorEntity     floorEntity;
    /**
     * Floor size in pixels, set by update; height stays 0 until then, which makes onMeasure fall
     * back to the default measurement.
     */
    private int     width;
    private int     height;
    /**
     * Countdown rectangle in floor pixels, written by layoutCountDown and read by onLayout.
     */
    public int      w;
    public int      h;
    public int      x;
    public int      y;

    public BabelCountDownView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once update has set a positive height, the parent's measure specs are ignored and the
        // floor is exactly width by height.
        if (height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed directly rather than measured and laid out by a layout class, so
        // initView must have created them before the first layout pass.
        backgroundImage.layout(0, 0, width, height);

        countDownView.layout(x, y, x + w, y + h);
    }

    @Override
    public void initView(String styleId) {
        backgroundImage = new BabelImageView(getContext());
        addView(backgroundImage);
        countDownView = new CountDownView(getContext());
        addView(countDownView);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        floorEntity = entity;
        // Both design dimensions must be positive, because layoutCountDown divides by them.
        if (floorEntity.width > 0 && floorEntity.height > 0) {
            // The width is always the full screen width; the height comes from DensityUtils using
            // the design height and width.
            width = DensityUtils.getScreenWidth();
            height = DensityUtils.getScaledHeight(floorEntity.height, floorEntity.width);
            if (floorEntity.adsList != null && floorEntity.adsList.size() != 0) {
                // Only the first ad is used, and its picture and jump target become the
                // background.
                backgroundImage.setJumpImage(floorEntity.adsList.get(0).pictureUrl, floorEntity.adsList.get(0)
                                .jump, "Babel_Countdown", floorEntity.p_activityId, floorEntity.p_babelId,
                        floorEntity.p_pageId, false);

                // An exposure event for that ad is posted on every update, not only the first one.
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
                        floorEntity.p_babelId, floorEntity.adsList.get(0).expoSrv));
            } else {
                // Clears the remembered image URL along with the drawable, so no earlier picture
                // stays on screen.
                backgroundImage.setTag(R.id.image_last_url, "");
                backgroundImage.setImageDrawable(null);
            }

            if(floorEntity.countDown==null){
                countDownView.setVisibility(GONE);
                countDownView.stopCountdown();
            }else{
                setBackgroundColor(BabelColorUtils.parseColor(floorEntity.countDown.bgColor, Color.TRANSPARENT));
                // layoutCountDown must run before updateCountDown, because bind receives the w and
                // h it computes.
                layoutCountDown(floorEntity.countDown);
                updateCountDown(floorEntity.countDown, floorEntity.p_timeMillis);
                // A new finish listener holding this view replaces the previous one on each
                // update.
                countDownView.setFinishListener(new CountDownFinishListener(this));
            }
        } else {
            height = 1;
            backgroundImage.setTag(R.id.image_last_url, "");
            backgroundImage.setImageDrawable(null);
            setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Maps design coordinates to pixels by multiplying before dividing, so integer division
     * truncates only once. For example, a design width of 750 on a 1080-pixel screen with entity.x
     * 100 gives 100*1080/750 = 144. Without a valid design size, the timer falls back to a
     * full-width strip of scaled height 44 at the origin.
     */
    private void layoutCountDown(CountDownEntity entity){
        if(floorEntity==null|| floorEntity.width<=0 || floorEntity.height<=0){
            w = DensityUtils.getScreenWidth();
            h = DensityUtils.getScaledSize(44);
            x = 0;
            y = 0;
        }else{
            w = (entity.w * width / floorEntity.width);
            h = (entity.h * height / floorEntity.height);
            x = (entity.x * width / floorEntity.width);
            y = (entity.y * height / floorEntity.height);
        }
    }

    /**
     * A null entity changes nothing. Status C1 uses countDown1 and C2 uses countDown2, and each
     * needs a positive remainMillis. That value is multiplied by 1000 before bind, so 3600 becomes
     * 3600000.
     */
    final void updateCountDown(CountDownEntity countDownEntity, long p_timeMillis){
        if (countDownEntity != null) {
            if ("C1".equals(countDownEntity.clockStatus)
                    && countDownEntity.countDown1 != null && countDownEntity.countDown1.remainMillis > 0) {
                // Visibility is set only when it differs, so a timer that is already showing is
                // not touched.
                if (countDownView.getVisibility() != VISIBLE) {
                    countDownView.setVisibility(VISIBLE);
                }
                countDownView.bind(w, h, countDownEntity.styleId, countDownEntity.countDown1.content
                        , countDownEntity.countDown1.remainMillis*1000, p_timeMillis, countDownEntity.wordColor, countDownEntity.numColor);
            } else if ("C2".equals(countDownEntity.clockStatus)
                    && countDownEntity.countDown2 != null && countDownEntity.countDown2.remainMillis > 0) {
                if (countDownView.getVisibility() != VISIBLE) {
                    countDownView.setVisibility(VISIBLE);
                }
                countDownView.bind(w, h, countDownEntity.styleId, countDownEntity.countDown2.content
                        , countDownEntity.countDown2.remainMillis*1000, p_timeMillis, countDownEntity.wordColor, countDownEntity.numColor);
            } else {
                // Any other status shrinks the floor to height 1 and hides and stops the countdown.
                height = 1;
                backgroundImage.setTag(R.id.image_last_url, "");
                backgroundImage.setImageDrawable(null);
                countDownView.setVisibility(GONE);
                countDownView.stopCountdown();
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
