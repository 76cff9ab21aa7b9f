/*
 * A full-size overlay with one rounded "use" button, shown over a received coupon. The button's
 * position comes from MarginInfo. Absolute margins apply at once. Percent margins need a height,
 * so they apply immediately if the view is already laid out and otherwise in onSizeChanged. The
 * button fill has a default that setButtonColor can replace.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.MarginInfo;

public class BabelCouponUseView extends FrameLayout {
    /**
     * Kept so onSizeChanged can reapply percent margins whenever the height changes.
     */
    private MarginInfo marginInfo;
    private RoundRectTextView roundTextView;

    public BabelCouponUseView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        roundTextView = new RoundRectTextView(getContext());
        roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.scaleDimension(18.0f));
        roundTextView.setTextColor(Color.WHITE);
        roundTextView.setBorderRadius(DensityUtils.scaleDimension(19.0f));
        // Default button fill, also used as the fallback in setButtonColor.
        roundTextView.setBackgroundColor(0xffff5d3e);
        roundTextView.setText(getContext().getString(R.string.babel_coupon_to_use));
        //居中
        roundTextView.setGravity(Gravity.CENTER);
        //大小
        LayoutParams layoutParams = new LayoutParams(DensityUtils.scaleDimension(138.0f), DensityUtils.scaleDimension
                (38.0f));
        roundTextView.setLayoutParams(layoutParams);
        addView(roundTextView);
        setBackgroundColor(0xbfffffff);

    }

    public void setMarginInfo(MarginInfo marginInfo) {
        // A null value is ignored, and any earlier margin info stays in effect.
        if (marginInfo == null) {
            return;
        }
        this.marginInfo = marginInfo;
        if (marginInfo.isPercent) {
            // Example: bottomMarginPercent 0.22 and a height of 300 give a bottom margin of 66.
            // Left and right margins are forced to 0 in percent mode.
            if (getHeight() > 0) {
                applyMargins(0, (int) (marginInfo.topMarginPercent * getHeight()), 0, (int) (marginInfo
                        .bottomMarginPercent * getHeight()), marginInfo.gravity);
            }
        } else {
            applyMargins(marginInfo.leftMargin, marginInfo.topMargin, marginInfo.rightMargin,
                    marginInfo
                            .bottomMargin, marginInfo.gravity);
        }

    }

    private void applyMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int gravity) {
        // The cast relies on initView having given the button FrameLayout params.
        LayoutParams layoutParams = (LayoutParams) roundTextView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.gravity = gravity;
        roundTextView.setLayoutParams(layoutParams);
    }

    public void setButtonColor(String buttonColor) {
        // A color that cannot be parsed falls back to the default fill.
        roundTextView.setBackgroundColor(BabelColorUtils.parseColor(buttonColor, 0xffff5d3e));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the case where setMarginInfo ran before the view had a height, and keeps percent
        // margins correct after any resize.
        if (h > 0 && marginInfo != null && marginInfo.isPercent) {
            applyMargins(0, (int) (marginInfo.topMarginPercent * h), 0, (int) (marginInfo.bottomMarginPercent * h)
                    , marginInfo.gravity);
        }
    }
}
