/*
 * TextView badge for free-shipping and tax-included offers. initView builds an outlined rounded
 * background and a text colour from the style's promotionColor and saves the style key. update
 * reads isSeptax and freeMark from the JSON stored under that key in the product's flexibleData;
 * the two flags choose among three texts or hide the badge. The constructor already sets padding,
 * a 10sp text size and centring, so these hold before initView runs.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包邮、包税标
 */
public class FlexiblePPTxView extends TextView implements FlexibleStyleView {

    /**
     * Created anew by each initView call; its stroke and the text share the same colour.
     */
    private GradientDrawable backgroundDrawable;
    /**
     * Key into flexibleData; null until initView runs.
     */
    private String key;
    private String textColor = "#999999";

    public FlexiblePPTxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int h = DensityUtils.dip2px(getContext(),2.5f);
        int v = DensityUtils.dip2px(getContext(),1f);
        setPadding(h,v,h,v);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
    }

    public FlexiblePPTxView(Context context) {
        this(context, null);
    }

    public FlexiblePPTxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(DensityUtils.dip2px(getContext(), 1));
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string, so
        // the style must carry a valid promotionColor. The stroke width is one raw pixel, not
        // density-scaled.
        backgroundDrawable.setStroke(1, Color.parseColor(flexibleStyleEntity.promotionColor));
        setTextColor(Color.parseColor(flexibleStyleEntity.promotionColor));
        setBackgroundDrawable(backgroundDrawable);
        key = flexibleStyleEntity.key;
    }

    @Override
    public void initView(String styleId) {
    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        // key is only set by initView, so initView must run first. No flexibleData or a null
        // value leaves the badge as it was.
        if (productEntity.flexibleData != null && productEntity.flexibleData.get(key) != null) {
            try {
                JSONObject jsonObject = new JSONObject(productEntity.flexibleData.get(key));
                String isSeptax = jsonObject.optString("isSeptax");
                String freeMark = jsonObject.optString("freeMark");

                // Both flags "1" gives "包邮包税", only isSeptax gives "包税", only freeMark gives "包邮",
                // and neither hides the badge. For example, {"isSeptax":"1","freeMark":"0"} shows
                // "包税".
                if ("1".equals(isSeptax)) {
                    if ("1".equals(freeMark)) {
                        setText("包邮包税");
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(VISIBLE);
                        setText("包税");
                    }
                } else {
                    if ("1".equals(freeMark)) {
                        setVisibility(VISIBLE);
                        setText("包邮");
                    } else {
                        setVisibility(GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
