/*
 * Circular progress widget. The layout itself draws an outer ring and an inner circle, and stacks
 * a full-size cursor image, a full-size arc view, and a centred number with a smaller percent sign
 * to its right. setProgress caps the value at max, stores it, passes it to the arc view, which
 * redraws two arcs, and sends it in a message to a ProgressTextHandler. start runs a one-second
 * rotate-and-fade on the cursor, with a listener that is given this view; stop cancels either
 * animation if it exists. The inner arc view reads the outer view's paint, max and widths
 * directly.
 */
package com.weltetia.lib.netdiagnosis;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

public class NetDiagnoseProgressView extends RelativeLayout {
    public TextView percentText;
    public TextView progressText;
    private Paint paint;
    private int roundColor;
    private int roundProgressColor;
    private int inRoundColor;
    private int textColor;
    private float textSize;
    private float circleWidth;
    private float roundWidth;
    private float inRoundWidth;
    private float inRoundRadius;
    private int max;
    int progress;
    private boolean textIsDisplayable;
    private int style;
    ImageView cursorView;
    ProgressArcView progressArc;
    private Animation fadeSpinAnimation;
    /**
     * Built in start but not started there; stop cancels it if set.
     */
    Animation loopAnimation;
    private Handler handler;

    /**
     * Unlike the three-argument constructor, this one reads no attributes and does not call init,
     * so the child views, paint and handler stay null.
     */
    public NetDiagnoseProgressView(Context context) {
        super(context);
    }

    public NetDiagnoseProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetDiagnoseProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the RoundProgressBar attributes; each missing one falls back to the default given
        // beside it.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, getResources().getColor(R.color.c_FBC0C0));
        inRoundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_inRoundColor, getResources().getColor(R.color.c_FBC0C0));
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, getResources().getColor(R.color.c_F23030));
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, getResources().getColor(R.color.c_F23030));
        // Dimension defaults are raw pixels, so textSize is 20 px when unset.
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 20);
        circleWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_circleWidth, 4);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 4);
        inRoundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_inRoundWidth, 4);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        progress = mTypedArray.getInteger(R.styleable.RoundProgressBar_progress, 0);
        // With the default of 0, onDraw draws the inner circle with radius 0.
        inRoundRadius = mTypedArray.getDimension(R.styleable.RoundProgressBar_inRoundRadius, 0);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);

        // Recycled once every value is copied into a field; the array must not be read after this.
        mTypedArray.recycle();

        paint = new Paint();

        init();
    }

    /**
     * Like the one-argument constructor, this one skips attribute reading and init.
     */
    @TargetApi(21)
    public NetDiagnoseProgressView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }



    private void init() {
        if (Log.D) {
            Log.d("net-diagnose", "init view");
        }
        // A background, even a fully transparent one, makes a layout run its own onDraw, which is
        // where the rings are drawn.
        this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        cursorView = new ImageView(getContext());
        // Shared by the cursor and the arc so both fill the layout; the arc is added second and so
        // draws over the cursor.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cursorView.setLayoutParams(lp);
        cursorView.setImageDrawable(getResources().getDrawable(R.drawable.net_diagnose_cursor));
        addView(cursorView);

        progressArc = new ProgressArcView(getContext());
        progressArc.setLayoutParams(lp);
        addView(progressArc);

        progressText = new TextView(getContext());
        RelativeLayout.LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clp.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        progressText.setTextColor(textColor);
        progressText.setText(progress + "");
        progressText.setLayoutParams(clp);
        // The id is needed for the RIGHT_OF and ALIGN_BASELINE rules on the percent sign below.
        progressText.setId(R.id.netDiagnoseProgressNum);
        progressText.setGravity(14);
        addView(progressText);

        percentText = new TextView(getContext());
        RelativeLayout.LayoutParams plp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        plp.addRule(RIGHT_OF, progressText.getId());
        plp.addRule(ALIGN_BASELINE, progressText.getId());
        percentText.setLayoutParams(plp);
        percentText.setText("%");
        percentText.setTextColor(textColor);
        // The percent sign is a quarter of the number's size; for example, 20 px gives 5 px.
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 4);
        addView(percentText);

        handler = new ProgressTextHandler(this);
    }

    public synchronized void start() {
        // Fresh animations are built on each call, so any previous pair is replaced, not reused.
        fadeSpinAnimation = createSpinAnimation();
        loopAnimation = createLoopAnimation();
        fadeSpinAnimation.setAnimationListener(new HideProgressAnimationListener(this));
        cursorView.startAnimation(fadeSpinAnimation);
    }

    public synchronized void stop() {
        if (fadeSpinAnimation != null) {
            fadeSpinAnimation.cancel();
        }
        if (loopAnimation != null) {
            loopAnimation.cancel();
        }
    }

    public synchronized void setProgress(int progressNum) {
        int prog = progressNum;
        // Only the upper bound applies here. For example, with max 100, an input of 150 becomes
        // 100; a negative input is clamped by the arc view but kept in progress and in the
        // message.
        if (prog > max) {
            prog = max;
        }
        progress = prog;
        progressArc.setProgress(prog);
        // The value reaches the handler as arg1 of a message with what 0.
        Message msg = handler.obtainMessage(0);
        msg.arg1 = prog;
        handler.sendMessage(msg);
    }

    public int getProgress() {
        return progress;
    }

    public Animation createSpinAnimation() {
        // One shared interpolator, so the half turn about the centre and the fade from opaque to
        // transparent run together over 1000 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation rotateAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);
        Animation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(1000);
        animationSet.addAnimation(rotateAnim);
        animationSet.addAnimation(alphaAnim);
        return animationSet;
    }

    public Animation createLoopAnimation() {
        // One turn from 0 to 359 degrees about the centre, repeated without end and accelerating
        // within each cycle; fillAfter keeps the final transformation once it ends.
        Animation anim = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both coordinates, so the rings are centred only when the view
        // is square.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // For example, width 200 and roundWidth 4 give centre 100 and radius (int)(100 - 2) - 2 =
        // 96.
        int radius = (int) (centre - roundWidth / 2) - 2;// 圆环的半径

        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        paint.setColor(inRoundColor); // 设置内圆环的颜色
        paint.setStrokeWidth(inRoundWidth); // 设置内圆环的宽度
        // The radius is half of inRoundRadius, and the paint keeps the stroke style set above.
        canvas.drawCircle(centre, centre, inRoundRadius / 2, paint); // 画出内圆环
    }
    /**
     * Child view that draws only the progress arc, using the outer view's paint, colours, widths
     * and max with its own copy of progress.
     */
    class ProgressArcView extends View {
        private float sweepAngle;
        private int progress;

        public ProgressArcView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int centre = getWidth() / 2; // 获取圆心的x坐标
            // This reduces to centre - roundWidth / 2 before truncation. For example, width 200
            // with both widths 4 gives radius 98, and the oval below then spans 6 to 194, an arc
            // radius of 94.
            int radius = (int) (centre - circleWidth / 2 + (circleWidth - roundWidth) / 2);

            //画进度圆弧
            paint.setStrokeWidth(circleWidth);   //设置圆弧的宽度
            paint.setColor(roundProgressColor);  //设置进度的颜色
            paint.setAntiAlias(true);  //消除锯齿

            RectF oval = new RectF(centre - radius + roundWidth, centre - radius + roundWidth, centre + radius - roundWidth, centre + radius - roundWidth);  //用于定义的圆弧的形状和大小的界限
            paint.setStyle(Paint.Style.STROKE);

            if (progress != 0) {
                // Each of the two arcs gets half the total sweep: with max 100, progress 50 gives
                // 18000 / 200 = 90 degrees each, 180 in all.
                sweepAngle = (float) (progress * 360) / (max * 2);

                // 上下两段圆弧各占一半，合起来为360°
                canvas.drawArc(oval, -90, sweepAngle, false, paint);
                // Starting at the top and the bottom and each running clockwise, the two arcs
                // together cover the whole ring at max.
                canvas.drawArc(oval, 90, sweepAngle, false, paint);
            }

        }
        public synchronized void setProgress(int progressNum) {
            int prog = progressNum;
            // Clamps to the range 0 to max; postInvalidate lets this be called off the UI thread.
            if (prog < 0) {
                prog = 0;
            }
            if (prog > max) {
                prog = max;
            }
            if (prog <= max) {
                progress = prog;
                postInvalidate();
            }

        }

    }

}
