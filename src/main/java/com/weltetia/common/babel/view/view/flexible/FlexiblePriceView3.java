/*
 * Horizontal pair of TextViews for a price: the left one shows a caption, and the right one shows
 * the price prefixed by the yangjiao string resource. initView creates and styles both children
 * from the style entity, using separate colour and size fields for each side and a shared bold
 * flag, then sets the row's gravity from textAlign. update parses the JSON stored under the style
 * key in the product's flexibleData and fills the two views. initView must run before update,
 * since both child fields are null until then.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.jdsdk.utils.FontsUtil;

public class FlexiblePriceView3 extends LinearLayout implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;

    private TextView leftTextView;
    private TextView rightTextView;


    public FlexiblePriceView3(Context context) {
        this(context,null);
    }

    public FlexiblePriceView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexiblePriceView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // initView later replaces this gravity with CENTER or LEFT.
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {

        mFlexibleStyleEntity = flexibleStyleEntity;

        // Each initView call adds two more children without removing earlier ones.
        leftTextView = new TextView(getContext());
        leftTextView.setTextColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.priceTextColor, 0xfff00000+11051));
        // The size is applied as pixels, with no further scaling here; the right text does the
        // same with getTextSize.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mFlexibleStyleEntity.getPriceTextSize());
        leftTextView.setIncludeFontPadding(false);
        if (mFlexibleStyleEntity.isBold  == 1)
            FontsUtil.changeTextFont(leftTextView,4097);
        else
            FontsUtil.changeTextFont(leftTextView);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(leftTextView,lp);


        rightTextView = new TextView(getContext());
        rightTextView.setTextColor(BabelColorUtils.parseColor(mFlexibleStyleEntity.textColor, 0xfff00000+11051));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mFlexibleStyleEntity.getTextSize());
        rightTextView.setIncludeFontPadding(false);
        if (mFlexibleStyleEntity.isBold  == 1)
            FontsUtil.changeTextFont(rightTextView,4097);
        else
            FontsUtil.changeTextFont(rightTextView);
        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5dp gap separates the caption from the price.
        lp2.leftMargin = DensityUtils.dip2px(5);
        addView(rightTextView,lp2);


        // textAlign "1" centres the pair; any other value, including null, aligns it left.
        if ("1".equals(flexibleStyleEntity.textAlign)) {
            //居中
            setGravity(Gravity.CENTER);
        } else {
            //左对齐
            setGravity(Gravity.LEFT);
        }


    }

    @Override
    public void initView(String styleId) {


    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // Without flexibleData, both texts keep what the previous update set.
        if (productEntity.flexibleData != null) {
            JDJSONObject jsonObject = JDJSON.parseObject(productEntity.flexibleData.get(mFlexibleStyleEntity.key));
            // A null parse result clears both texts, so nothing from an earlier product remains.
            if (jsonObject == null) {
                leftTextView.setText("");
                rightTextView.setText("");
                return;
            }
            // The caption comes straight from priceText, with no prefix.
            leftTextView.setText(jsonObject.getString("priceText"));
            String value = jsonObject.getString("price");
            // For example, price "59" shows the yangjiao string followed by "59"; an empty or
            // missing price shows nothing.
            rightTextView.setText(TextUtils.isEmpty(value) ? "" : getContext().getString(R.string.yangjiao) + value);
        }
    }


    public boolean isLegal(@NonNull ProductEntity productEntity) {
        return false;
    }
}
