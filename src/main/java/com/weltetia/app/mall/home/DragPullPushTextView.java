/*
 * A text view that can be dragged and can play a flash animation over its text. During a drag it
 * hides itself and moves an image copy of its background inside the parent RelativeLayout.
 * dispatchTouchEvent records the press point and the background on ACTION_DOWN. onTouchEvent
 * builds the copy on the first ACTION_MOVE, moves it on later moves, and removes it on ACTION_UP
 * or ACTION_CANCEL. passThrough and DragCallback.onDragIntercept both let events skip the drag
 * handling. onDraw draws the arrow drawable on both sides of the centred text, and draw paints an
 * optional highlight band underneath.
 */
package com.weltetia.app.mall.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.flash.BlinkAndFlashAnimator;
import com.weltetia.app.mall.home.floor.view.view.FlashGradientTextView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 具备拖拽下拉功能和推送文本闪动功能的TextView。
 */
public class DragPullPushTextView extends FlashGradientTextView {
    private static final String TAG = "DragPullPushTextView";

    // 界面拖拽下拉相关
    private boolean isDrag = false;
    /**
     * moveX and moveY hold the drag position after clamping to the parent. minDragY is the lowest
     * top the copy may take; a move that would put it above this is ignored.
     */
    private int moveX, moveY, minDragY;
    private int mDownX;
    private int mDownY;
    /**
     * The background is captured on ACTION_DOWN and shown as the drag copy, so the copy looks like
     * the view itself.
     */
    private Drawable mDragBitmap;
    private RelativeLayout layout;
    private SimpleDraweeView mDragImageView;
    private RelativeLayout.LayoutParams params;
    private DragCallback dragCallback = null;
    private DrawCallback drawCallback = null;

    // 箭头资源图片
    private Drawable arrowDownDrawable = null;
    private Drawable arrowUpDrawable = null;
    /**
     * True selects arrowDownDrawable in onDraw, false selects arrowUpDrawable.
     */
    private boolean arrowDownShown = true;
    private int arrowPadding = 0;

    // 推送消息闪烁相关
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected BlinkAndFlashAnimator flashAnimator = new BlinkAndFlashAnimator();
    private int mDefaultTextColor = Color.BLACK;

    // 以下为背景高亮相关
    private int highlightTop = 0;
    private int highlightBottom = 0;
    private Paint highlightPaint = null;

    /* 为true时，触摸事件直接交给父类处理，不进行拖拽相关处理。 */
    private boolean passThrough = false;

    /**
     * The view is made clickable so that super.onTouchEvent consumes ACTION_DOWN; without this the
     * view would not receive the MOVE and UP events that drive the drag.
     */
    public DragPullPushTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 启用点击事件
        setClickable(true);
    }

    public DragPullPushTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPullPushTextView(Context context) {
        this(context, null);
    }

    public static interface DragCallback {
        /**
         * 判断是否拦截拖拽，返回true时当前控件不处理拖拽
         */
        public boolean onDragIntercept(MotionEvent event);

        /**
         * 在拖动事件中
         *
         * @param top 拖拽图片的上边距
         */
        public void onDragMove(int top);

    }

    /**
     * 设置拖动接口对象
     *
     * @param dragCallback 接口对象
     */
    public final void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public interface DrawCallback {

        /**
         * 在绘制完成时
         */
        public void onFlashDrawn();
    }

    /**
     * 设置绘制对象
     *
     * @param drawCallback 接口对象
     */
    public final void setDrawCallback(DrawCallback drawCallback) {
        this.drawCallback = drawCallback;
    }

    /**
     * The value is compared against the computed top in onTouchEvent and defaults to 0.
     */
    public final void setMinDragY(int dragY) {
        minDragY = dragY;
    }

    /**
     * 开始闪动渐变动画
     */
    public final void startPlay() {
        Paint textPaint = getPaint();

        Rect textRect = new Rect();
        String text = getText().toString();
        FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        // 定位闪动的效果位置
        float flashLeft = (getWidth() - textWidth) / 2 - getCompoundPaddingLeft();
        float flashRight = (getWidth() + textWidth) / 2;
        float flashTop = getCompoundPaddingTop();
        // The flash band starts at the top compound padding and is one font line tall, measured as
        // fontMetrics bottom minus top.
        flipperAndFlashViewHelper.setFlashVerticalRange(flashTop, flashTop + textHeight);

        Drawable shader = getResources().getDrawable(R.drawable.mallhome_flash);
        // The shader bounds are sized through DPIUtil from the design values 81 and 50 against
        // 1242.
        shader.setBounds(0, 0, DPIUtil.getWidthByDesignValue(81, 1242), DPIUtil.getWidthByDesignValue(50, 1242));
        flipperAndFlashViewHelper.setFlashDrawable(shader);
        flashAnimator.setFlashRange(flashLeft, flashRight);

        mDefaultTextColor = getCurrentTextColor();
        if (Log.D)
            Log.i(TAG, "expandXView-mBlinkAndFlashAnimator start");
        // The animator is started on the main thread; a call from any other thread is posted to
        // the main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flashAnimator.start(this);
        } else {
            handler.post(new Runnable() {
                public void run() {
                    flashAnimator.start(DragPullPushTextView.this);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Log.D)
            Log.i(TAG, "expandXView-button dispatch event:" + ev.getAction());
        // In pass-through mode the press point is not recorded and the event goes straight to the
        // normal dispatch.
        if (passThrough) {
            return super.dispatchTouchEvent(ev);
        }
        if (dragCallback != null) {
            // When the callback claims the event, the ACTION_DOWN bookkeeping below is skipped for
            // it.
            if (dragCallback.onDragIntercept(ev)) {
                return super.dispatchTouchEvent(ev);
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the press here means it is set before onTouchEvent handles later
                // moves, which measure their offset from mDownX and mDownY.
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();

                mDragBitmap = getBackground();
                if (Log.D)
                    Log.i(TAG, "expandXView-mDownY:" + mDownY);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Log.D)
            Log.i(TAG, "expandXView-button onevent:" + event.getAction());
        if (passThrough) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 首次移动时开始拖拽
                if (!isDrag) {
                    // The drag copy is created only once per gesture. The parent must be a
                    // RelativeLayout, because the cast throws otherwise.
                    isDrag = true;
                    // 隐藏自身
                    setVisibility(INVISIBLE);
                    // 创建一个拖拽图片
                    // 获取父布局
                    layout = (RelativeLayout) getParent();
                    // 创建拖拽图片的布局参数
                    params = new RelativeLayout.LayoutParams(getWidth(), getHeight());

                    // The copy starts where the view sits. Its top margin is then replaced by the
                    // view's own RelativeLayout top margin when one exists.
                    params.leftMargin = getLeft();
                    params.topMargin = getTop();

                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
                        params.topMargin = ((RelativeLayout.LayoutParams) lp).topMargin;
                    }

                    if (Log.D) {
                        new StringBuilder("expandXView-createDragImage-topMargin:").append(params.topMargin);
                    }

                    mDragImageView = new SimpleDraweeView(getContext());
                    mDragImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mDragImageView.setImageDrawable(mDragBitmap);
                    // The copy is added to the same parent, so its margins use the parent's
                    // coordinates.
                    layout.addView(mDragImageView, params);
                }

                // 实际拖拽的逻辑
                int top = (int) (getTop() + event.getY() - mDownY);
                // The event's Y is relative to this hidden view, which does not move. With getTop
                // 40, mDownY 10 and event Y 60, top is 90.
                if (top >= minDragY) {
                    moveX = (int) (getLeft() + event.getX() - mDownX);
                    moveY = top;
                    if (Log.D) {
                        new StringBuilder("expandXView-getY:").append(event.getY()).append(";top:").append(getY());
                    }
                    // moveX is limited to the range from 0 to parentWidth minus viewWidth. Only
                    // the top margin is written back below, so the copy follows the finger
                    // vertically.
                    int tempValue = layout.getWidth() - getWidth();
                    if (moveX > tempValue) {
                        moveX = tempValue;
                    } else if (moveX < 0) {
                        moveX = 0;
                    }
                    // moveY is limited to the range from 0 to parentHeight minus viewHeight.
                    tempValue = layout.getHeight() - getHeight();
                    if (moveY > tempValue) {
                        moveY = tempValue;
                    } else if (moveY < 0) {
                        moveY = 0;
                    }
                    params.topMargin = moveY;
                    if (mDragImageView != null) {
                        mDragImageView.setLayoutParams(params);
                    }
                    if (dragCallback != null) {
                        // The callback receives the clamped top, not the raw finger position.
                        dragCallback.onDragMove(moveY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 当弹起的时候，需要removeView
                if (mDragImageView != null) {
                    // The copy is removed from whatever parent it is in and its reference is
                    // dropped. The view is then shown again whether or not a copy existed.
                    if (isDrag && mDragImageView != null) {
                        if (mDragImageView.getParent() != null) {
                            ((ViewGroup) mDragImageView.getParent()).removeView(mDragImageView);
                        }
                        mDragImageView = null;
                    }
                    // 显示自身
                    setVisibility(VISIBLE);
                    if (passThrough) {
                        isDrag = false;
                    }
                    passThrough = false;
                } else {
                    // 显示自身
                    setVisibility(VISIBLE);
                }
                // isDrag is cleared in both branches, so the next ACTION_MOVE starts a fresh drag.
                isDrag = false;
                break;
            default:
                break;
        }
        // The return value comes from the superclass. Because the view is clickable, that keeps
        // the gesture's events coming to this view.
        return super.onTouchEvent(event);
    }

    /**
     * 设置向上和向下箭头的尺寸及间隔，箭头图片使用固定资源。
     *
     * @param downA 未使用
     * @param upA   未使用
     * @param sizeW 箭头宽度和高度
     * @param pad   箭头与文字的间隔距离
     */
    public final void setArrowDrawables(int downA, int upA, int sizeW, int pad) {
        // The arrows are always loaded from fixed resources. Both are square, sizeW on each side,
        // with bounds starting at 0,0 so that onDraw can translate them into place.
        this.arrowDownDrawable = getResources().getDrawable(R.drawable.mallhome_expandxview_but_arrow_down);
        this.arrowUpDrawable = getResources().getDrawable(R.drawable.mallhome_expandxview_but_arrow_up);

        this.arrowDownDrawable.setBounds(0, 0, sizeW, sizeW);
        this.arrowUpDrawable.setBounds(0, 0, sizeW, sizeW);

        // This gap separates the text from the arrows on both sides in onDraw.
        this.arrowPadding = pad;
    }

    /**
     * 设置向上或向下的箭头显示状态。此函数默认触发重绘。
     * 
     * @param shown 为true时向下箭头，为false时向上箭头。
     */
    public final void setArrowDownShown(boolean shown) {
        this.arrowDownShown = shown;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // 先绘制背景高亮后绘制背景图以及文字
        if (highlightPaint != null) {
            // The band is drawn before super.draw, so the background and text paint over it. It
            // spans the full width, from highlightTop down to height minus highlightBottom.
            canvas.drawRect(0, highlightTop, getWidth(), getHeight() - highlightBottom, highlightPaint);
        }
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint textPaint = this.getPaint();

        Rect textRect = new Rect();
        String text = getText().toString();
        FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        // Text中心点向右偏的距离
        float hOffset = (getWidth() + textWidth) / 2 + arrowPadding;
        // Text水平中心点的Y坐标
        float vOffset = getCompoundPaddingTop() + (textHeight / 2);

        // 箭头布局
        Drawable arrowSelect = this.arrowDownDrawable;
        if (!this.arrowDownShown) {
            arrowSelect = this.arrowUpDrawable;
        }

        // The left arrow ends arrowPadding before the text's left edge, offset further by the left
        // compound padding. The same drawable, pointing the same way, is drawn on both sides.
        if (arrowSelect != null) {
            // 箭头X轴位置
            float arrowX = (getWidth() - textWidth) / 2 - getCompoundPaddingLeft() - arrowPadding
                    - arrowSelect.getBounds().width();// 箭头在左边
            // 箭头Y轴位置
            float arrowY = vOffset - arrowSelect.getBounds().height() / 2.0F;

            // The canvas is saved and translated because the drawable's bounds start at 0,0.
            // Restoring keeps the offset from affecting later drawing.
            canvas.save();
            canvas.translate(arrowX, arrowY);
            arrowSelect.draw(canvas);
            canvas.restore();
        }

        // 绘制右边的箭头
        if (arrowSelect != null) {
            // 箭头X轴位置
            float arrowX = hOffset;
            // 箭头Y轴位置
            float arrowY = vOffset - arrowSelect.getBounds().height() / 2.0F;

            canvas.save();
            canvas.translate(arrowX, arrowY);
            arrowSelect.draw(canvas);
            canvas.restore();
        }

        // The callback fires at the end of every onDraw, not once per animation.
        if (drawCallback != null) {
            drawCallback.onFlashDrawn();
        }
    }

    /**
     * 拖拽图片当前是否可见
     */
    public final boolean isDragImageVisible() {
        // This is false before any drag and after the copy has been removed.
        return mDragImageView != null && mDragImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * 重置当前控件为刚创建的状态
     */
    public final void reset() {
        // 移除拖拽图片
        if (isDrag && mDragImageView != null) {
            // This does the same cleanup as ACTION_UP, but the copy is removed only while a drag
            // is in progress.
            if (mDragImageView.getParent() != null) {
                ((ViewGroup) mDragImageView.getParent()).removeView(mDragImageView);
            }
            mDragImageView = null;
        }
        // 显示自身
        setVisibility(VISIBLE);
        if (passThrough) {
            isDrag = false;
        }
        passThrough = false;
        isDrag = false;
    }

    /**
     * 设置背景高亮区域
     * @param color 背景颜色
     * @param top 高亮区域距顶部的距离
     * @param bot 高亮区域距底部的距离
     */
    public final void setHighlight(int color, int top, int bot) {
        // Each call replaces the paint. No redraw is requested, so the band appears on the next
        // draw.
        highlightTop = top;
        highlightBottom = bot;
        highlightPaint = new Paint();
        // 设置背景高亮颜色
        highlightPaint.setColor(color);
        highlightPaint.setStyle(Paint.Style.FILL);
    }
}
