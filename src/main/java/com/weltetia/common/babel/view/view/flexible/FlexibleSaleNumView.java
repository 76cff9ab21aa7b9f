/*
 * Single-line TextView for a sold count: initView applies the style's bold flag, soldColor and
 * sold text size. update copies the string under the style key from the product's flexibleData
 * into the text. initView must run before update, which throws otherwise.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

public class FlexibleSaleNumView extends TextView implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;

    public FlexibleSaleNumView(Context context) {
        this(context, null);
    }

    public FlexibleSaleNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleSaleNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {

        mFlexibleStyleEntity = flexibleStyleEntity;
        setIncludeFontPadding(false);
        // Text sits at the bottom-left and is cut with an ellipsis when it overflows its one line.
        setGravity(Gravity.LEFT | Gravity.BOTTOM);
        setLines(1);
        getPaint().setFakeBoldText(mFlexibleStyleEntity.isBold == 1);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.soldColor, 0xff000000));
        // The size is applied as pixels, so getSoldTextSize is used without further scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, flexibleStyleEntity.getSoldTextSize());

    }

    @Override
    public void initView(String styleId) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // Without flexibleData the previous text stays; a null value under the key leaves the view
        // showing empty text.
        if (productEntity.flexibleData != null) {
            setText(productEntity.flexibleData.get(mFlexibleStyleEntity.key));
        }
    }
}
