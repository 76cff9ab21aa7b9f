/*
 * A text view that can be dragged vertically inside its RelativeLayout parent by moving a copy
 * image. The first ACTION_MOVE hides the view and adds a SimpleDraweeView that shows its
 * background. Each later move sets that image's topMargin and reports the position to
 * DragListener, and ACTION_UP or ACTION_CANCEL removes the image and shows the view again.
 * dispatchTouchEvent records the down point and background before onTouchEvent uses them.
 * startExternalDrag and setDragY move the same image from code while touch dragging is locked, and
 * drawing adds an optional highlight band and one icon on each side of the text.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.animation.drag.DragAnimator;
import com.weltetia.app.mall.home.floor.view.view.FlashGradientTextView;
import com.weltetia.corelib.utils.Log;

public class DragPullPushTextView extends FlashGradientTextView {
    /**
     * 是否处于拖动状态
     */
    private boolean isDrag = false;
    /**
     * 拖拽的背景图
     */
    private Drawable mDragBitmap;
    /**
     * 移动时候的位置
     */
    private int moveY, moveX;
    /**
     * 移动时候的图片
     */
    private SimpleDraweeView mDragImageView;
    /**
     * 按下时候的坐标
     */
    private int mDownX, mDownY;
    /**
     * 拖动的topMargin
     */
    private int dragThreshold;
    /**
     * 根布局
     */
    private RelativeLayout layout;
    /**
     * 拖动的布局
     */
    private RelativeLayout.LayoutParams dragLayoutParams;
    /**
     * 拖动的监听，传递触摸事件
     */
    private DragListener dragListener = null;
    /**
     * 绘制的监听
     */
    private DrawListener drawListener = null;
    /**
     * 图标
     */
    private Drawable primaryIcon = null;
    /**
     * onDraw uses secondaryIcon instead of primaryIcon when usePrimaryIcon is false; both stay
     * null until setIcons is called.
     */
    private Drawable secondaryIcon = null;
    private boolean usePrimaryIcon = true;
    /**
     * 图标padding
     */
    private int iconPadding = 0;

    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 拖动动画
     */
    protected DragAnimator dragAnimator = new DragAnimator();
    private int mDefaultTextColor = Color.BLACK;

    /**
     * 垂直方向上的padding（上）
     */
    private int topPadding = 0;
    /**
     * 垂直方向上的padding（下）
     */
    private int bottomPadding = 0;
    /**
     * 在遮罩的画笔
     */
    private Paint overlayPaint = null;

    /**
     * Set by startExternalDrag and cleared by onStopDrag and reset; while it is true, touch events
     * go straight to the superclass and never start or move a drag.
     */
    private boolean touchLocked = false;

    private Rect textBounds = new Rect();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Log.D) {
            Log.i("DragPullPushTextView", "expandXView-button dispatch event:" + ev.getAction());
        }
        if (touchLocked) {
            return super.dispatchTouchEvent(ev);
        }
        // When the listener claims the event, the down point and background are not refreshed and
        // the earlier values stay in use.
        if (dragListener != null && dragListener.shouldInterceptTouch(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        // Only ACTION_DOWN is inspected here, which stores the down point before onTouchEvent
        // handles the gesture; every event is still passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取X,Y的坐标
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                //获取背景图
                mDragBitmap = getBackground();
                if (Log.D) {
                    Log.i("DragPullPushTextView", "expandXView-mDownY:" + mDownY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Log.D) {
            Log.i("DragPullPushTextView", "expandXView-button onevent:" + event.getAction());
        }
        if (touchLocked) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first move of a gesture creates the image; isDrag is reset on up or
                // cancel.
                if (!isDrag) {
                    isDrag = true;
                    //隐藏
                    setVisibility(View.INVISIBLE);
                    //创建要拖动的背景图片
                    createDragImage();
                }
                // nextY is the top the view would have if it followed the finger, and event
                // coordinates stay relative to the hidden view, which keeps its layout position;
                // for example, top 200, a down at y 30 and the finger at y 10 give 180, which is
                // ignored when the minimum drag Y is 190.
                int nextY = (int) (getTop() + event.getY() - mDownY);
                if (nextY >= dragThreshold) {
                    //拖动背景图片
                    moveX = (int) (getLeft() + event.getX() - mDownX);
                    moveY = nextY;

                    if (Log.D) {
                        android.util.Log.i("DragPullPushTextView", "expandXView-getY:" + event.getY() + ";top:" + getY());
                    }
                    onDragItem();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If no image was created, because no move happened or the parent was null, the
                // view simply becomes visible again.
                if (null != mDragImageView) {
                    //停止拖动
                    onStopDrag();
                } else {
                    //显示
                    setVisibility(View.VISIBLE);
                }
                isDrag = false;
                break;
            default:
                break;
        }
        // Always delegating keeps the click behaviour enabled by setClickable(true) in the
        // constructor.
        return super.onTouchEvent(event);
    }

    /**
     * 创建拖动的图片
     */
    public void createDragImage() {
        // The parent must be a RelativeLayout or the cast throws; with a null parent no image is
        // created and onDragItem does nothing.
        layout = (RelativeLayout) getParent();
        if (layout != null) {
            // The image takes this view's size, and FIT_XY stretches the background captured at
            // ACTION_DOWN or in startExternalDrag to fill it.
            dragLayoutParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
            dragLayoutParams.leftMargin = getLeft();
            //需要设置topMargin
            dragLayoutParams.topMargin = getTop();
            ViewGroup.LayoutParams textParams = getLayoutParams();
            // The view's own topMargin replaces getTop() when its params are RelativeLayout
            // params, so the image starts where those params place the view.
            if (textParams != null && textParams instanceof RelativeLayout.LayoutParams) {
                //需要设置theTextView原来的topMargin
                dragLayoutParams.topMargin = ((RelativeLayout.LayoutParams) textParams).topMargin;
            }
            if (Log.D) {
                android.util.Log.i("DragPullPushTextView", "expandXView-createDragImage-topMargin:" + dragLayoutParams.topMargin + ";layout:" + layout);
            }
            mDragImageView = new SimpleDraweeView(getContext());
            mDragImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mDragImageView.setImageDrawable(mDragBitmap);
            layout.addView(mDragImageView, dragLayoutParams);
        }
    }

    /**
     * 拖动图片
     */
    public void onDragItem() {
        if (layout != null && dragLayoutParams != null) {
            // Clamping keeps the image inside the parent; with a parent height of 1000 and a view
            // height of 100, moveY is limited to 0–900, so a request of 950 becomes 900.
            int maxWidth = layout.getWidth() - getWidth();
            if (moveX > maxWidth) {
                moveX = maxWidth;
            } else if (moveX < 0) {
                moveX = 0;
            }
            int maxHeight = layout.getHeight() - getHeight();
            if (moveY > maxHeight) {
                moveY = maxHeight;
            } else if (moveY < 0) {
                moveY = 0;
            }
            dragLayoutParams.topMargin = moveY;
            if (mDragImageView != null) {
                mDragImageView.setLayoutParams(dragLayoutParams);
            }
            // The listener receives the clamped positions, not offsets from the down point.
            if (dragListener != null) {
                dragListener.onDragMoved(moveX, moveY);
            }
        }
    }

    /**
     * 移除拖拽的图片
     */
    private void removeDragImage() {
        if (null != mDragImageView) {
            if (null != mDragImageView.getParent()) {
                //从界面上移除
                ((ViewGroup) mDragImageView.getParent()).removeView(mDragImageView);
            }
            // Clearing the field makes isDragImageVisible return false and lets the next ACTION_UP
            // just show the view.
            mDragImageView = null;
        }
    }

    /**
     * 停止拖动
     */
    public void onStopDrag() {
        if (isDrag) {
            //移除拖拽的图片
            removeDragImage();
        }
        setVisibility(View.VISIBLE);
        // setDragY does nothing unless dragAnimator.isRunning() is true; startExternalDrag starts
        // the animator and this line stops it.
        dragAnimator.stop();
        // isDrag is cleared here only after an external drag; after a touch drag, onTouchEvent
        // clears it itself.
        if (touchLocked) {
            isDrag = false;
        }
        touchLocked = false;
    }

    public DragPullPushTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public DragPullPushTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPullPushTextView(Context context) {
        this(context, null);
    }

    /**
     * 拖动图片的上边距不小于它
     */
    public void setMinDragY(int minDragY) {
        // Touch moves whose top would be less than this value are ignored, and setDragY uses it as
        // the lower bound for y.
        dragThreshold = minDragY;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /**
     * 文字两侧的图标：primaryRes 为常用图标，secondaryRes 为另一个，size 为边长，padding 为与文字的间距
     */
    public void setIcons(int primaryRes, int secondaryRes, int size, int padding) {
        // Bounds are required because Drawable.draw paints into them; onDraw moves the canvas
        // rather than the bounds.
        primaryIcon = getResources().getDrawable(primaryRes);
        secondaryIcon = getResources().getDrawable(secondaryRes);
        primaryIcon.setBounds(0, 0, size, size);
        secondaryIcon.setBounds(0, 0, size, size);
        iconPadding = padding;
        postInvalidate();
    }

    public void setUseNormalIcon(boolean useNormalIcon) {
        usePrimaryIcon = useNormalIcon;
        postInvalidate();
    }

    /**
     * 背景下的高亮色块，上下各留 top、bottom
     */
    public void setHighlight(int color, int top, int bottom) {
        topPadding = top;
        bottomPadding = bottom;
        // A new Paint is made on each call, and draw() paints the band before super.draw, so the
        // background and text are painted over it.
        overlayPaint = new Paint();
        overlayPaint.setColor(color);
        overlayPaint.setStyle(Paint.Style.FILL);
        postInvalidate();
    }

    public boolean isDragImageVisible() {
        return mDragImageView != null && mDragImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * 回到刚创建的状态：移除拖动图片，显示自身，结束外部拖动
     */
    public void reset() {
        removeDragImage();
        setVisibility(View.VISIBLE);
        isDrag = false;
        touchLocked = false;
        dragAnimator.stop();
    }

    /**
     * 外部开始拖动：触摸不再拖动，拖动图片用当前背景，随后由 setDragY 移动
     */
    public void startExternalDrag() {
        mDragBitmap = getBackground();
        isDrag = true;
        touchLocked = true;
        dragAnimator.start();
    }

    /**
     * 外部拖动中把拖动图片移到 y（限制在 minDragY 与父布局之内）
     */
    public void setDragY(int y) {
        if (!dragAnimator.isRunning()) {
            return;
        }
        moveX = getLeft();
        // y goes to dragAnimator.clamp with dragThreshold as the lower bound and Integer.MAX_VALUE
        // as the upper bound; the parent height limit is applied later by onDragItem.
        moveY = dragAnimator.clamp(y, dragThreshold, Integer.MAX_VALUE);
        // onDragItem acts only after createDragImage has set layout and dragLayoutParams.
        onDragItem();
    }

    @Override
    public void draw(Canvas canvas) {
        if (overlayPaint != null) {
            //在遮罩层
            canvas.drawRect(0, topPadding, getWidth(), getHeight() - bottomPadding, overlayPaint);
        }
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = getPaint();
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {

            // Icons are placed from the measured text width and font height; with a width of 300,
            // text width 100, icon padding 8, icon width 20 and no compound padding, the left icon
            // starts at 100 − 8 − 20 = 72 and the right one at 200 + 8 = 208.
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
            float textWidth = paint.measureText(text);
            paint.getTextBounds(text, 0, text.length() - 1, textBounds);
            float startX = (getWidth() + textWidth) / 2;
            startX += iconPadding;

            Drawable icon = null;
            if (usePrimaryIcon) {
                icon = primaryIcon;
            } else {
                icon = secondaryIcon;
            }

            if (icon != null) {
                //这里必须要移动画布，否则只会显示一个
                //左边图标
                float startLeftX = (getWidth() - textWidth) / 2 - getCompoundPaddingLeft() - iconPadding - icon.getBounds().width();
                //根据图标的高度将图标居中
                float startTopY = fontTotalHeight / 2 + getCompoundPaddingTop() - icon.getBounds().height() / 2f;

                // restore undoes each translate, so the second position is measured from the
                // original origin and not from the left icon.
                canvas.save();
                canvas.translate(startLeftX, startTopY);
                icon.draw(canvas);
                canvas.restore();

                canvas.save();
                canvas.translate(startX, startTopY);
                icon.draw(canvas);
                canvas.restore();
            }
        }
        // This runs after every onDraw, including passes with empty text or no icon.
        if (drawListener != null) {
            drawListener.onDrawComplete();
        }
    }

    public interface DragListener {
        /**
         * 是否拦截这个事件
         */
        boolean shouldInterceptTouch(MotionEvent ev);

        /**
         * 移动时候的处理
         */
        void onDragMoved(int offX, int offY);

    }

    public interface DrawListener {
        /**
         * 绘制完成后的回调
         */
        void onDrawComplete();
    }

}
