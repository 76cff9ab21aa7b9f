/*
 * initView styles the text and sets a RoundRectProgressDrawable, coloured from soldColor, as the
 * background. update reads a percentage string from the product's flexibleData under the style
 * key. Exactly 0% or 100% hides the bar, while anything else shows the sale text and animates the
 * drawable to that fraction. initView must run before update, which throws otherwise.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.view.view.RoundRectProgressDrawable;

/**
 * Sale progress shown as text over a RoundRectProgressDrawable background, with a fire icon on the left.
 */
public class FlexibleProgressBar extends TextView implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    /**
     * 进度条
     */
    private RoundRectProgressDrawable progressDrawable;

    public FlexibleProgressBar(Context context) {
        this(context, null);
    }

    public FlexibleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(DensityUtils.dip2px(4));
        setPadding(DensityUtils.dip2px(6), 0, 0, 0);
        setTextColor(Color.WHITE);
        setIncludeFontPadding(false);
        // The fire icon sits left of the text at its intrinsic size, 4dp from it.
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.babel_miaosha_fire), null, null, null);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, flexibleStyleEntity.getSoldTextSize());
        // The first fill uses the same soldColor fallback that update later passes to
        // startAnimation.
        progressDrawable = new RoundRectProgressDrawable(DensityUtils.dip2px(1), BabelColorUtils.parseColor(flexibleStyleEntity.soldColor, (0xfff00000 + 11051)), 0x80FFFFFF, 0.5f);
        setBackgroundDrawable(progressDrawable);
    }

    @Override
    public void initView(String styleId) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null)
            throw new IllegalStateException("Can't call updateBelt before initView");

        if (productEntity.flexibleData != null) {
            //销售进度
            String saleProgress = productEntity.flexibleData.get(mFlexibleStyleEntity.key);
            // An empty or missing value hides the bar and leaves the drawable untouched.
            if (TextUtils.isEmpty(saleProgress)) {
                setVisibility(GONE);
                return;
            }

            // The value must be numeric once "%" is removed, since Float.valueOf throws otherwise
            // and nothing here catches it. For example, "35%" becomes 35 / 100 = 0.35.
            float saleProgressFloat = Float.valueOf(saleProgress.replace("%", "")) / 100;
            // This is an exact float comparison, so only values that parse to 0 or 100, such as
            // "0%" or "100%", hide the bar.
            if (saleProgressFloat == 0 || saleProgressFloat == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // The text keeps the original string, percent sign included, after the
                // babel_miaosha_sale prefix.
                setText(getResources().getString(R.string.babel_miaosha_sale) + saleProgress);
                progressDrawable.startAnimation(DensityUtils.dip2px(1), BabelColorUtils.parseColor(mFlexibleStyleEntity.soldColor, (0xfff00000 + 11051)), 0x99FFFFFF, saleProgressFloat);
            }
        }
    }

}
