/*
 * A fixed-size notify button whose content and fill depend on a style and a color. setStyle stores
 * both, creates the paint and rectangle the first time, and rebuilds the children. onDraw paints
 * nothing until setStyle has created the paint. Remind puts an icon before white text, Look puts
 * white text before the icon, Cancel shows only text in the style color, and None leaves the
 * button empty. In Cancel style the colored rounded fill is covered by a white inner rectangle,
 * which leaves a colored outline around the colored text.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;

public class BabelActivityNotifyButton extends LinearLayout {

    /**
     * Passed straight to the Canvas calls, so this radius and the border width are raw pixels, not
     * dip.
     */
    private final static int CORNER_RADIUS = 3;
    private final static int BORDER_WIDTH = 2;
    private NotifyStyle style = NotifyStyle.None;
    private int backgroundColor;
    /**
     * Converted from dip once, when the class loads; these are not final, so a new value only
     * affects buttons created afterwards.
     */
    public static int WIDTH = DensityUtils.dip2px(81);
    public static int HEIGHT = DensityUtils.dip2px(27);
    private ImageView imageView;
    private TextView textView;
    private Paint paint;
    private RectF rectF;

    public enum NotifyStyle {
        None, Remind, Look, Cancel
    }

    public BabelActivityNotifyButton(Context context) {
        this(context, null);
    }

    public BabelActivityNotifyButton(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public BabelActivityNotifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Transparent, so onDraw supplies the only visible fill. A non-null background also lets a
        // LinearLayout's onDraw run.
        setBackgroundColor(0);
        // The button sets its own size; a parent that adds it with other layout params replaces
        // this.
        setLayoutParams(new LinearLayout.LayoutParams(WIDTH, HEIGHT));
    }

    public NotifyStyle getStyle() {
        return style;
    }

    /**
     * The color serves both as the fill in onDraw and as the Cancel text color. Repeated calls
     * reuse the same paint and rectangle.
     */
    public void setStyle(NotifyStyle _style, int _color) {
        style = _style;
        backgroundColor = _color;
        if (paint == null) {
            paint = new Paint();
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        updateViews();
    }

    private void updateViews() {
        // Clearing first keeps repeated style changes from stacking children; with None nothing is
        // added back.
        removeAllViews();
        Context context = getContext();
        // The icon is built only for the two styles that show it, then reused; its 0.35 weight
        // against the text's 0.65 splits the width.
        if (style == NotifyStyle.Remind || style == NotifyStyle.Look) {
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, DensityUtils.dip2px(15));
                layoutParams.weight = 0.35f;
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);
            }
        }
        if (textView == null) {
            textView = new TextView(context);
            textView.setLines(1);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 0.65f;
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(15.0f);
        }
        // Remind left-aligns the text after the icon; Look below mirrors this with right-aligned
        // text before the icon.
        if (style == NotifyStyle.Remind) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setText(context.getString(R.string.babel_activity_notify_remind));
            textView.setTextColor(0xffffffff);
            imageView.setImageDrawable(getResources().
                getDrawable(R.drawable.babel_activity_notify_remind));
            addView(imageView);
            addView(textView);
        } else if (style == NotifyStyle.Look) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textView.setText(context.getString(R.string.babel_activity_notify_look));
            textView.setTextColor(0xffffffff);
            imageView.setImageDrawable(getResources().
                getDrawable(R.drawable.babel_activity_notify_look));
            addView(textView);
            addView(imageView);
        } else if (style == NotifyStyle.Cancel) {
            textView.setGravity(Gravity.CENTER);
            textView.setText(context.getString(R.string.babel_activity_notify_cancel));
            // The text takes the style color so it shows on the white inner rectangle that onDraw
            // paints for Cancel.
            textView.setTextColor(backgroundColor);
            addView(textView);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the text and icon land on top of the fill painted
        // here.
        super.onDraw(canvas);
        if (paint != null) {
            paint.setAntiAlias(true);
            paint.setColor(backgroundColor);
            // Recomputed on every draw so the fill follows the current size.
            rectF.left = 0;
            rectF.top = 0;
            rectF.right = getWidth();
            rectF.bottom = getHeight();
            canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
            if (style == NotifyStyle.Cancel) {
                paint.setColor(0xffffffff);
                // The white rectangle is inset 2 px on every side and has square corners.
                canvas.drawRect(BORDER_WIDTH, BORDER_WIDTH,
                    getWidth() - BORDER_WIDTH, getHeight() - BORDER_WIDTH, paint);
            }
        }
    }
}
