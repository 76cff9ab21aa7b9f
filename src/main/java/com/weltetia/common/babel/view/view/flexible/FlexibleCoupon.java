/*
 * Shows up to two coupon tags in a horizontal row, each a fixed label badge followed by a text box
 * in the entity's promotion color. initView must run first: it stores the entity, builds both
 * pairs, and hides the second pair when promotionNum is below 2. update then reads text1, and
 * text2 when promotionNum is 2 or more, from the JSON string stored under the entity key. It shows
 * or hides each pair through setText.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

import org.json.JSONObject;

/**************************  优惠券  ********************************/
public class FlexibleCoupon extends LinearLayout implements FlexibleStyleView {
    /**
     * Set by initView; update reads its key and promotionNum, and while it is null update changes
     * nothing.
     */
    private FlexibleStyleEntity mFlexibleStyleEntity;
    /**
     * Left views show the fixed label string resource; right views show the coupon text set in
     * update.
     */
    private TextView mLeftTextView1;
    private TextView mRightTextView1;
    private TextView mLeftTextView2;
    private TextView mRightTextView2;

    public FlexibleCoupon(Context context) {
        this(context, null);
    }

    public FlexibleCoupon(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleCoupon(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        this.mFlexibleStyleEntity = entity;

        // Both pairs use one color parsed from promotionColor, with -9161224 passed to the parser
        // as the default. That color fills the left badge through SolidRoundBackground and colors
        // the right text and its NotchedBackground.
        int textColor1 = BabelColorUtils.parseColor(entity.promotionColor, -9161224);
        mLeftTextView1 = new TextView(getContext());
        mLeftTextView1.setGravity(Gravity.CENTER);
        mLeftTextView1.setTextColor(0xFFFFFFFF);
        mLeftTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLeftTextView1.setText(R.string.label_quan);
        SolidRoundBackground backgroundLeft1 = new SolidRoundBackground(textColor1);
        mLeftTextView1.setBackgroundDrawable(backgroundLeft1);

        mRightTextView1 = new TextView(getContext());
        mRightTextView1.setGravity(Gravity.CENTER);
        mRightTextView1.setTextColor(textColor1);
        mRightTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mRightTextView1.setPadding(DensityUtils.dip2px(4), 0, DensityUtils.dip2px(3), 0);
        mRightTextView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        NotchedBackground backgroundRight1 = new NotchedBackground(textColor1);
        mRightTextView1.setBackgroundDrawable(backgroundRight1);

        // The badge is a 15dp square; the text box is as wide as its text plus 4dp left and 3dp
        // right padding, and also 15dp tall.
        LayoutParams leftParams1 = new LayoutParams(DensityUtils.dip2px(15), DensityUtils.dip2px(15));
        addView(mLeftTextView1, leftParams1);
        LayoutParams rightParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(15));
        addView(mRightTextView1, rightParams1);

        int textColor2 = BabelColorUtils.parseColor(entity.promotionColor, -9161224);
        mLeftTextView2 = new TextView(getContext());
        mLeftTextView2.setGravity(Gravity.CENTER);
        mLeftTextView2.setTextColor(0xFFFFFFFF);
        mLeftTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLeftTextView2.setText(R.string.label_quan);
        SolidRoundBackground backgroundLeft2 = new SolidRoundBackground(textColor2);
        mLeftTextView2.setBackgroundDrawable(backgroundLeft2);

        mRightTextView2 = new TextView(getContext());
        mRightTextView2.setGravity(Gravity.CENTER);
        mRightTextView2.setTextColor(textColor2);
        mRightTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mRightTextView2.setPadding(DensityUtils.dip2px(4), 0, DensityUtils.dip2px(3), 0);
        mRightTextView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        NotchedBackground backgroundRight2 = new NotchedBackground(textColor2);
        mRightTextView2.setBackgroundDrawable(backgroundRight2);

        LayoutParams leftParams2 = new LayoutParams(DensityUtils.dip2px(15), DensityUtils.dip2px(15));
        // A 5dp left margin separates the second pair from the first.
        leftParams2.leftMargin = DensityUtils.dip2px(5);
        addView(mLeftTextView2, leftParams2);
        LayoutParams rightParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(15));
        addView(mRightTextView2, rightParams2);

        // With fewer than 2 promotions, the second pair stays hidden and update never touches it.
        mLeftTextView2.setVisibility(entity.promotionNum < 2 ? GONE : VISIBLE);
        mRightTextView2.setVisibility(entity.promotionNum < 2 ? GONE : VISIBLE);
    }

    @Override
    public void initView(String widgetData) {
        // do nothing
    }

    /**
     * A missing text1 gives an empty string, which hides the first pair. Calling this before
     * initView throws IllegalStateException into the catch, where the null entity means nothing
     * changes. Invalid JSON hides every active pair through setText(null).
     */
    @Override
    public void update(@NonNull ProductEntity product) {
        try {
            if (mFlexibleStyleEntity != null) {
                if (product.flexibleData != null) {
                    JSONObject json = new JSONObject(product.flexibleData.get(mFlexibleStyleEntity.key));
                    String text1 = json.optString("text1");
                    setText(mLeftTextView1, mRightTextView1, text1);
                    if (mFlexibleStyleEntity.promotionNum >= 2) {
                        String text2 = json.optString("text2");
                        setText(mLeftTextView2, mRightTextView2, text2);
                    }
                }
            } else {
                throw new IllegalStateException("Can't call updateBelt before initView");
            }
        } catch (Exception e) {
            if (mFlexibleStyleEntity != null) {
                setText(mLeftTextView1, mRightTextView1, null);
                if (mFlexibleStyleEntity.promotionNum >= 2) {
                    setText(mLeftTextView2, mRightTextView2, null);
                }
            }
        }
    }

    /**
     * Empty or null text hides the whole pair. Otherwise both views become visible and only the
     * right view's text changes; the left keeps its label.
     */
    private void setText(TextView leftTextView, TextView rightTextView, String text) {
        if (TextUtils.isEmpty(text)) {
            leftTextView.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
        } else {
            leftTextView.setVisibility(VISIBLE);
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(text);
        }
    }

    /**
     * Returns false for every product without reading it.
     */
    @Override
    public boolean isLegal(@NonNull ProductEntity product) {
        return false;
    }
}
