/*
 * Works like the plain countdown floor, but with a style-aware countdown child and a click target
 * covering the whole floor. initView stores the style id before it builds the CountDownViewPro
 * that needs it. update either resets everything and collapses to height 1, or sizes the floor
 * from the design aspect and then handles the first ad's exposure, click and optional background
 * picture. After that it sets a background colour, scales the timer rectangle with layoutCountDown
 * and binds it with updateCountDown, in that order. onMeasure and onLayout only read the size
 * fields that update writes.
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
import com.weltetia.common.babel.view.view.CountDownViewPro;

import de.greenrobot.event.EventBus;

public class BabelCountDownViewPro extends ViewGroup implements FloorView<FloorEntity> {

    /**
     * 背景
     */
    BabelImageView backgroundImage;

    /**
     * 倒计时
     */
    CountDownViewPro countDownView;
    /**
     * Style id received in initView and passed to the countdown child's constructor.
     */
    private String styleId;
    FloorEntity floorEntity;
    private int     width;
    /**
     * Stays 0 until the first update, so onMeasure uses the default measurement until then.
     */
    private int     height;
    public int      w;
    public int      h;
    public int      x;
    public int      y;

    public BabelCountDownViewPro(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once update has run, the height is positive and the floor is measured at exactly width
        // by height.
        if (height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        backgroundImage.layout(0, 0, width, height);

        countDownView.layout(x, y, x + w, y + h);
    }

    @Override
    public void initView(String styleId) {
        // Must be assigned before the CountDownViewPro is built, because the constructor receives
        // this field.
        this.styleId = styleId;
        backgroundImage = new BabelImageView(getContext());
        addView(backgroundImage);
        countDownView = new CountDownViewPro(getContext(), this.styleId);
        addView(countDownView);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        floorEntity = entity;
        // A null entity, an invalid design size or a missing countdown all take the same path:
        // clear the image and colour, stop and hide the timer, and drop the click listener.
        if (floorEntity == null||floorEntity.width<=0 ||floorEntity.height<=0||floorEntity.countDown==null) {
            height = 1;
            backgroundImage.setTag(R.id.image_last_url, "");
            backgroundImage.setImageDrawable(null);
            setBackgroundColor(Color.TRANSPARENT);
            countDownView.setVisibility(GONE);
            countDownView.stopCountdown();
            setOnClickListener(null);
        } else {
            width = DensityUtils.getScreenWidth();
            height = DensityUtils.getScaledHeight(floorEntity.height, floorEntity.width);
            // The exposure event depends only on an ad being present, not on the background style.
            if (floorEntity.adsList != null && floorEntity.adsList.size()>0) {
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
                        floorEntity.p_babelId, floorEntity.adsList.get(0).expoSrv));
                if(floorEntity.adsList.get(0).jump!=null){
                    // The click listener is set on the whole floor, not on the image, so taps on
                    // the timer area also jump.
                    setOnClickListener(new JumpClickListener(backgroundImage, floorEntity.adsList.get(0).jump, "Babel_Countdown", floorEntity.p_activityId, floorEntity.p_pageId));
                } else {
                    setOnClickListener(null);
                }

                // Only bgStyle "1" shows the ad picture; any other value clears the image but
                // keeps the click listener.
                if ("1".equals(floorEntity.countDown.bgStyle)){
                    backgroundImage.setJumpImage(floorEntity.adsList.get(0).pictureUrl,floorEntity.adsList.get(0)
                            .jump, "Babel_Countdown",floorEntity.p_activityId,floorEntity.p_babelId,
                            floorEntity.p_pageId,false);
                } else {
                    backgroundImage.setTag(R.id.image_last_url, "");
                    backgroundImage.setImageDrawable(null);
                }
            } else {
                backgroundImage.setTag(R.id.image_last_url, "");
                backgroundImage.setImageDrawable(null);
                setOnClickListener(null);
            }
            // The background colour is set before the timer is bound, so updateCountDown's
            // collapse branch can still override it with transparent.
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.countDown.bgColor, 0xFFBFBDBD));
            layoutCountDown(floorEntity.countDown);
            updateCountDown(floorEntity.countDown, floorEntity.p_timeMillis);
            countDownView.setFinishListener(new CountDownProFinishListener(this));

        }

    }

    /**
     * Same proportional mapping as the plain countdown floor. For example, a design height of 300
     * scaled to 432 pixels turns entity.y 50 into 50*432/300 = 72.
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
     * Picks countDown1 for C1 or countDown2 for C2, requiring a positive remainMillis, which is
     * multiplied by 1000 before bind. Unlike the plain countdown floor, the whole CountDownEntity
     * is passed so the child reads its styling itself.
     */
    final void updateCountDown(CountDownEntity countDownEntity, long p_timeMillis){
        if (countDownEntity != null) {
            if ("C1".equals(countDownEntity.clockStatus)
                    && countDownEntity.countDown1 != null && countDownEntity.countDown1.remainMillis > 0) {
                if (countDownView.getVisibility() != VISIBLE) {
                    countDownView.setVisibility(VISIBLE);
                }
                countDownView.bind(w, h,
                        countDownEntity.countDown1.content, countDownEntity.countDown1.remainMillis * 1000,
                        p_timeMillis, countDownEntity);
            } else if ("C2".equals(countDownEntity.clockStatus)
                    && countDownEntity.countDown2 != null && countDownEntity.countDown2.remainMillis > 0) {
                if (countDownView.getVisibility() != VISIBLE) {
                    countDownView.setVisibility(VISIBLE);
                }
                countDownView.bind(w, h, countDownEntity.countDown2.content,
                        countDownEntity.countDown2.remainMillis * 1000, p_timeMillis, countDownEntity);
            } else {
                // Collapses the floor to height 1 whenever no running clock matches the status.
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
