/*
 * A single tile of the coupon layout that styles itself from a CouponFlexibleStyleEntity.
 * applyStyle, called once after construction, stores the entity and sets line limit, gravity,
 * weight, colour, size and padding. onDraw then paints an optional background behind the text,
 * rounded into a pill when the tile is limited to one line. isDiscount and getKey let the parent
 * choose how to fill the tile.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.CouponFlexibleStyleEntity;

public class CouponFlexibleTextView extends AppCompatTextView {
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private RectF rectF = new RectF();
    private CouponFlexibleStyleEntity styleEntity;
    /**
     * Stays 1 unless lineCount is "2" or "3".
     */
    private int lineLimit = 1;

    public CouponFlexibleTextView(Context context) {
        this(context, null);
    }

    public CouponFlexibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CouponFlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The background is skipped while the text is empty, so a blanked tile draws nothing.
        if (styleEntity != null && styleEntity.p_drawBg && !TextUtils.isEmpty(getText())) {
            rectF.left = 0;
            rectF.top = 0;
            rectF.right = getWidth();
            rectF.bottom = getHeight();

            getPaint().setColor(BabelColorUtils.parseColor(styleEntity.bgColor, Color.TRANSPARENT));

            if (lineLimit == 1) {
                // A radius of half the height makes the ends full semicircles; for example, a 30
                // px tall tile gets a 15 px radius.
                canvas.drawRoundRect(rectF, rectF.bottom / 2, rectF.bottom / 2, getPaint());
            } else {
                canvas.drawRect(rectF, getPaint());
            }
        }

        // Called after the background so the text is drawn on top of it.
        super.onDraw(canvas);
    }

    public void applyStyle(CouponFlexibleStyleEntity styleEntity, int h) {
        this.styleEntity = styleEntity;
        setIncludeFontPadding(false);

        if ("2".equals(styleEntity.lineCount)) {
            lineLimit = 2;
        } else if ("3".equals(styleEntity.lineCount)) {
            lineLimit = 3;
        }

        if ("1".equals(styleEntity.align)) {//center
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }

        setMaxLines(lineLimit);
        setEllipsize(TextUtils.TruncateAt.END);
        if ("1".equals(styleEntity.isBold)) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        setTextColor(BabelColorUtils.parseColor(styleEntity.color, Color.WHITE));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, styleEntity.getTextSize());

        // Horizontal padding of h/2 matches the pill's end radius, so text stays clear of the
        // curved ends. Multi-line tiles keep a square background and get no padding.
        if (styleEntity.drawBg() && lineLimit == 1) {
            setPadding(h / 2, 0, h / 2, 0);
        }
    }

    public boolean isDiscount() {
        return styleEntity != null && "discount".equals(styleEntity.type);
    }

    public String getKey() {
        return styleEntity != null ? styleEntity.key : null;
    }
}
