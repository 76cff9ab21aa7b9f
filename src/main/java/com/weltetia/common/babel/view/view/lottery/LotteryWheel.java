/*
 * Custom view that renders a prize wheel into an off-screen bitmap and paints it rotated by
 * rotateAngle around the canvas centre. setPrizes builds a PrizeWheelDrawable from the prizes, a
 * sparse map of built-in icons and a name colour. It renders that drawable, then calls loadConfig.
 * loadConfig either redraws at once with the default background or queues an HTTP request handled
 * by WheelBackgroundLoader. start marks the wheel running and posts a WheelAnimator to the
 * main-thread handler. cancel stores a result index only on its first call.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 大转盘的view
 */
public class LotteryWheel extends View {

    /**
     * 大转盘
     */
    public Bitmap wheelBitmap;
    /**
     * 后台返回的转盘背景，为空时使用默认背景
     */
    Drawable customBackground;
    /**
     * 大转盘尺寸
     */
    final int wheelSize = DPIUtil.getWidthByDesignValue720(674);
    /**
     * 中奖结果
     */
    int result;
    private final int sectorCount = 16;
    /**
     * 转动速度
     */
    float mSpeed;

    /**
     * 转动角度
     */
    float rotateAngle;

    /**
     * 目标角度
     */
    float targetAngle;

    /**
     * 开始转动的时间
     */
    long timeMillis;

    /**
     * 是否正在执行
     */
    public boolean running = false;

    /**
     * 是否被取消
     */
    public boolean cancelled = false;

    /**
     * The main looper makes the posted WheelAnimator run on the UI thread wherever start is called
     * from.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private Paint paint;
    private PrizeWheelDrawable wheelDrawable;
    /**
     * Built-in icons keyed by 0, 3, 4 and 5, passed into every PrizeWheelDrawable.
     */
    private SparseArray<Drawable> prizeDrawables;
    /**
     * This stays null until setResultListener is called.
     */
    OnPrizeResultListener resultListener = null;

    public interface OnPrizeResultListener {
        void onPrizeResult(int index);
    }

    public LotteryWheel(Context context) {
        super(context);
        // All three constructors set the same speed and call initView, so every inflation path
        // gets the paint and icons.
        mSpeed = 5.0f;
        initView();
    }

    public LotteryWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpeed = 5.0f;
        initView();
    }

    public LotteryWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpeed = 5.0f;
        initView();
    }

    public void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(3);

        prizeDrawables = new SparseArray<>();
        prizeDrawables.put(0, getContext().getResources().getDrawable(R.drawable.babel_wheel_sorry));
        prizeDrawables.put(3, getContext().getResources().getDrawable(R.drawable.babel_wheel_cut_red));
        prizeDrawables.put(4, getContext().getResources().getDrawable(R.drawable.babel_wheel_reduce));
        prizeDrawables.put(5, getContext().getResources().getDrawable(R.drawable.babel_wheel_bean));
    }

    /**
     * 设置大转盘数据
     */
    public void setPrizes(List<GuagualeEntity.WinEntity> prizes, String wheelDrawableUrl, String prizeNameColor) {
        // The bitmap drawn here has no background yet. refreshWheel redraws it with one, and
        // loadConfig calls refreshWheel at once when the URL is empty.
        wheelDrawable = new PrizeWheelDrawable(prizes, prizeDrawables, prizeNameColor);
        wheelBitmap = drawWheelBitmap(wheelDrawable);
        loadConfig(wheelDrawableUrl);
    }

    /**
     * 刷新大转盘
     */
    final void refreshWheel() {
        // This needs setPrizes to have run, since wheelDrawable is null before that.
        if (customBackground == null) {
            wheelDrawable.setBackground(getContext().getResources().getDrawable(R.drawable.babel_wheel));
        } else {
            wheelDrawable.setBackground(customBackground);
        }
        // The old bitmap is recycled before it is replaced to free its pixels. onDraw checks
        // isRecycled before drawing.
        if (wheelBitmap != null && !wheelBitmap.isRecycled()) {
            wheelBitmap.recycle();
            wheelBitmap = null;
        }
        wheelBitmap = drawWheelBitmap(wheelDrawable);
        // postInvalidate, unlike invalidate, also schedules a redraw when called off the UI
        // thread.
        postInvalidate();
    }

    private Bitmap drawWheelBitmap(Drawable drawable) {
        // The bitmap is always wheelSize square, whatever the view's measured size, and onDraw
        // places it at 0,0.
        Bitmap result = Bitmap.createBitmap(wheelSize, wheelSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, wheelSize, wheelSize);
        drawable.draw(canvas);
        return result;
    }

    /**
     * 是否正在转动
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 开始旋转
     */
    public void start() {
        // The guard stops a second start from posting another animator while running is true.
        if (!running) {
            running = true;
            timeMillis = System.currentTimeMillis();
            WheelAnimator wheelAnimator = new WheelAnimator(this);
            handler.post(wheelAnimator);
        }
    }

    /**
     * 取消
     */
    public void cancel(int result) {
        // Only the first cancel stores its result. Later calls are ignored because nothing here
        // resets cancelled.
        if (!cancelled) {
            cancelled = true;
            this.result = result;
        }
    }

    public void setResultListener(OnPrizeResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Rotating about the canvas centre spins the wheel in place when the view matches
        // wheelSize. A larger view turns the bitmap about a point off its centre.
        canvas.rotate(rotateAngle, (float) canvas.getWidth() / 2, (float) canvas.getHeight() / 2);
        if (wheelBitmap != null && !wheelBitmap.isRecycled()) {
            canvas.drawBitmap(wheelBitmap, 0, 0, paint);
        }
        canvas.restore();
    }

    /**
     * 获取后台转盘的背景
     */
    public void loadConfig(String dialConfigUrl) {
        // A null or empty URL means no custom background, so the wheel is redrawn with the default
        // one now.
        if (TextUtils.isEmpty(dialConfigUrl)) {
            refreshWheel();
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUrl(dialConfigUrl);
            // The loader gets this view so it can reach customBackground and refreshWheel.
            httpSetting.setListener(new WheelBackgroundLoader(this));
            httpSetting.setType(5000);
            httpSetting.setBreakpointTransmission(false);
            httpSetting.setAttempts(2);
            // The request is queued asynchronously. Until something redraws, the background-less
            // bitmap from setPrizes stays on screen.
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}
