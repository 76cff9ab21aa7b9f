/*
 * Shows one draggable floating image over the home page, driven by a FloatFloorModel. init checks
 * a per-module show counter kept as JSON in shared preferences, bumps it, reports exposure and
 * adds the image. Touch dispatch then tracks taps and drags, moving the image by its translation
 * and snapping it to the nearer side on release. Every position change goes through
 * setTranslation, which clamps the image inside this layout; onLayout and onScreenChanged repeat
 * that clamp when the bounds or the image size change.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.ctrl.ExposureManager;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.utils.FloorImageLoader;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桌面浮层，目前只支持一个
 */

public class FloatLayout extends RelativeLayout {
    /**
     * Side of the square image; isDownOnView treats the image's translation as its right and
     * bottom edge, matching the negative margins built from this value in initImageView.
     */
    private static final int VIEW_SIZE = 120;
    /**
     * Half and quarter of the image width, recomputed whenever the image is sized: half centres
     * the image under a dragging finger and gives its centre for snapping, quarter is how far a
     * finger must travel before a drag starts; width 120 gives 60 and 30.
     */
    private int mHalfSize;
    private int mQuarterSize;
    /**
     * 最大展现次数
     */
    private int showTimes = 2;

    /**
     * Preferences key holding a JSON object that maps a module id to its show count.
     */
    public static final String HOME_FLOAT_TIMES="home_float_show_times";



    private String floatImgUrl;

    private FloorLayoutSize mFloatSize = new FloorLayoutSize(VIEW_SIZE, VIEW_SIZE);

    private SimpleDraweeView mFloatImg;

    /**
     * Set on ACTION_DOWN when the press lands inside the image; only then can a move drag it or a
     * release count as a click.
     */
    private boolean isDownView = false;
    /**
     * Becomes true once the finger passes the quarter-size threshold and stays true until the next
     * down, which suppresses the click.
     */
    private boolean startMove = false;

    private long mDownTime;
    /**
     * Time of the last jump, used to ignore clicks less than 800 ms apart.
     */
    private long mJumpTime;

    private float mDownX;
    private float mDownY;
    private JDHomeFragment fragment;
    private FloatFloorModel model;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化浮层
     * @param fragment  JDHomeFragment
     * @param floatFloorModel   后端数据
     */
    public void init(JDHomeFragment fragment, FloatFloorModel floatFloorModel) {
        // A missing model or image URL hides the float and leaves the previous fragment and model
        // in place.
        if (floatFloorModel == null || TextUtils.isEmpty(floatFloorModel.img)) {
            goneLayout();
            return;
        }
        this.fragment = fragment;
        this.model = floatFloorModel;
        showTimes=floatFloorModel.showTimes;
        this.floatImgUrl = floatFloorModel.img;

        // The counter is bumped before showing, so with showTimes 2 a module shows on its first
        // two inits (counts 0 and 1) and is hidden once the count reaches 2.
        if (shouldShow(floatFloorModel.moduleId)) {
            addFloatTime(floatFloorModel.moduleId);
            setVisibility(View.VISIBLE);
            initImageView(floatFloorModel.positionPercent);
            // Exposure is reported once per init that shows the float, with the model's expo
            // string as the only entry.
            ArrayList<String> expo = new ArrayList<>();
            expo.add(floatFloorModel.expo);
            ExposureManager.getInstance().reportExposure(true, expo);
        }else{
            goneLayout();
        }
    }

    /**
     * 屏幕变化时刷新布局
     * @param screenType    屏幕类型
     */
    public void onScreenChanged(int screenType) {
        // The size can change with the screen, so half, quarter and the image's layout size are
        // refreshed before the current position is re-clamped.
        mHalfSize = mFloatSize.getWidth() >> 1;
        mQuarterSize = mHalfSize >> 1;
        FloorLayoutSize.applyLayoutSize(mFloatImg, mFloatSize);
        if (getVisibility() == View.VISIBLE && mFloatImg != null) {
            setTranslation(mFloatImg.getTranslationX(), mFloatImg.getTranslationY());
        }
    }

    /**
     * 初始化浮层展示
     * @param percent   纵向位置百分比
     */
    private void initImageView(float percent) {
        // The image view is created once and reused; goneLayout only detaches it, so the parent
        // check below re-adds it on a later init.
        if (mFloatImg == null) {
            mFloatImg = new SimpleDraweeView(getContext());
            mFloatImg.setScaleType(ImageView.ScaleType.FIT_XY);
            mFloatImg.setClickable(true);
            mFloatImg.setContentDescription("浮层icon");
        }
        if (mFloatImg.getParent() == null) {
            mHalfSize = mFloatSize.getWidth() >> 1;
            mQuarterSize = mHalfSize >> 1;
            LayoutParams lp = new LayoutParams(mFloatSize.getWidth(), mFloatSize.getHeight());
            mFloatSize.applyMargins(new Rect(-VIEW_SIZE, -VIEW_SIZE, 0, 0), lp);
            addView(mFloatImg, lp);
        }
        FloorImageLoader.displayImage(mFloatImg, floatImgUrl, false);
        // The percent is clamped to 0..100 and made a fraction; the image starts at the right
        // edge, its bottom edge one image height below that point. Size 120, height 1920, percent
        // 50 gives y = 120 + 960 = 1080.
        percent = getValue(percent, 0, 100) / 100;
        float translationX = getWidth() + 0;
        float translationY = mFloatSize.getHeight() + getHeight() * percent;
        setTranslation(translationX, translationY);
    }

    /**
     * 浮层隐藏
     */
    public void goneLayout() {
        setVisibility(View.GONE);
        if (mFloatImg != null) {
            removeView(mFloatImg);
            // Only X is reset; initImageView sets both coordinates again when the float is next
            // shown.
            mFloatImg.setTranslationX(0.0f);
        }
    }

    /**
     * 触摸事件重写，点击、滑动
     * @param ev    ev
     * @return  父类的分发结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracking only observes events; the result is always the parent's dispatch, so children
        // still receive them.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startMove = false;
                isDownView = isDownOnView(ev);
                mDownTime = SystemClock.elapsedRealtime();
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The click check runs while startMove and isDownView still hold this gesture's
                // values; isDownView is cleared only afterwards.
                actionUpClick();
                onDragStop();
                isDownView = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDownView && mFloatImg != null) {
                    float x = ev.getX();
                    float y = ev.getY();
                    // Before the threshold is crossed the image stays put, so jitter during a tap
                    // doesn't move it; once dragging, adding half the width centres it on the
                    // finger: x 500 with width 120 puts the right edge at 560.
                    if (startMove) {
                        setTranslation(x + mHalfSize, y + mHalfSize);
                    } else {
                        startMove = Math.abs(x - mDownX) > mQuarterSize || Math.abs(y - mDownY) > mQuarterSize;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 浮层吸边效果
     */
    private void onDragStop() {
        if (mFloatImg != null) {
            // The default right edge, one image size from the left, puts the image flush left (the
            // size is built square). If the centre lies past mid-width it snaps right: in a
            // 1080-wide layout, right edge 700 gives centre 640 > 540.
            float targetX = mFloatSize.getHeight();
            if (mFloatImg.getTranslationX() - mHalfSize > getWidth() / 2) {
                targetX = getWidth();
            }
            // Runs on every up or cancel, taps included, and animates only X over 160 ms; Y stays
            // where the drag left it.
            mFloatImg.animate().setDuration(160).translationX(targetX);
        }
    }

    /**
     * 设置浮层的位置，不能超出屏幕
     * @param x x
     * @param y y
     */
    private void setTranslation(float x, float y) {
        if (mFloatImg != null) {
            int parentWidth = getWidth();
            int parentHeight = getHeight();
            // Clamping the right and bottom edges between one image size and the parent's size
            // keeps the whole image inside; width 120 in a 1080 layout keeps x within 120..1080.
            x = getValue(x, mFloatSize.getWidth(), parentWidth);
            y = getValue(y, mFloatSize.getHeight(), parentHeight);
            mFloatImg.setTranslationX(x);
            mFloatImg.setTranslationY(y);
        }
    }

    /**
     * 检查值在min 与 max之间，如果大于max返回max，如果小于min返回min
     * @param value value
     * @param min   min
     * @param max   max
     * @return  value
     */
    private float getValue(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * 点击处理
     */
    private void actionUpClick() {
        if (isDownView && model != null && !startMove) {
            long currClickleTime = SystemClock.elapsedRealtime();
            long timeDiff = currClickleTime - mJumpTime;
            // A click needs at least 800 ms since the last jump and a press of at most 180 ms;
            // longer still presses do nothing.
            if (timeDiff >= 800 && currClickleTime - mDownTime <= 180) {
                mJumpTime = currClickleTime;
                JumpEntity jumpEntity = model.getJump();
                if (jumpEntity != null) {
                    String srv = jumpEntity.getSrv();
                    FloorJumpHelper.jump(fragment.thisActivity, fragment, srv,
                            model.param,
                            "", "Home_FloatingFloor", jumpEntity);
                }
            }
        }
    }

    /**
     * 是否在View上按下
     * @param event    event
     * @return  按下位置在浮层内返回true
     */
    private boolean isDownOnView(MotionEvent event) {
        if (mFloatImg != null && event != null) {
            float translationX = mFloatImg.getTranslationX();
            float translationY = mFloatImg.getTranslationY();
            // The image spans one size left of and above its translation; the bounds are
            // exclusive, so a press exactly on an edge misses.
            float minX = translationX - mFloatSize.getWidth();
            float minY = translationY - mFloatSize.getHeight();
            float eventX = event.getX();
            float eventY = event.getY();
            return eventX > minX && eventX < translationX && eventY > minY && eventY < translationY;
        }

        return false;
    }

    /**
     * 布局变化时重新校正浮层位置
     * @param changed   changed
     * @param l l
     * @param t t
     * @param r r
     * @param b b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-clamps only when the bounds change, such as when the layout first gets a real size.
        if (changed && getVisibility() == View.VISIBLE && mFloatImg != null) {
            setTranslation(mFloatImg.getTranslationX(), mFloatImg.getTranslationY());
        }
    }




    /**
     * 记录展现次数
     *
     * @param moduleId
     */
    private void addFloatTime(String moduleId){
        SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
        String floatMainTimes=sharedPreferences.getString(HOME_FLOAT_TIMES,"");
        try {
           if(!TextUtils.isEmpty(floatMainTimes)){
               // The stored count for this module is incremented, and the object written back
               // holds only this module's entry.
               JSONObject jsonObject=new JSONObject(floatMainTimes);
               int moduleIdTimes=jsonObject.optInt(moduleId,0)+1;

               SharedPreferences.Editor editor=CommonUtil.getJdSharedPreferences().edit();
               JSONObject retJSONObject=new JSONObject();
               retJSONObject.put(moduleId,moduleIdTimes);
               editor.putString(HOME_FLOAT_TIMES,retJSONObject.toString());
               editor.apply();
           }else{
               // Nothing stored yet, so this module starts at 1.
               SharedPreferences.Editor editor=CommonUtil.getJdSharedPreferences().edit();
               JSONObject retJSONObject=new JSONObject();
               retJSONObject.put(moduleId,1);
               editor.putString(HOME_FLOAT_TIMES,retJSONObject.toString());
               editor.apply();
           }
        } catch (JSONException e) {

        }
    }

    /**
     * 是否还未达到最大展现次数
     *
     * @param moduleId
     * @return
     */
    private boolean shouldShow(String moduleId){
        //true显示  false不显示
        SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
        String floatMainTimes=sharedPreferences.getString(HOME_FLOAT_TIMES,"");
        try {
            // Stored text that fails to parse, including the empty default, is caught and the
            // method returns true; a module absent from the object counts as 0.
            JSONObject jsonObject=new JSONObject(floatMainTimes);
            int moduleIdTimes=jsonObject.optInt(moduleId,0);
            if(moduleIdTimes>=showTimes){
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
