/*
 * Shows a small flag image whose picture is chosen once from the style entity and whose visibility
 * is set for each product. initView stores the entity key and sets one drawable for source "4" and
 * another for "5". update then shows or hides the view from the product's flexibleData value under
 * that key.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

/********************京豆图标、新品图标********************************/
public class FlexibleImageFlagView extends SimpleDraweeView implements FlexibleStyleView{
    /**
     * Key into product.flexibleData. It stays null until initView runs, and while it is empty
     * update leaves the visibility unchanged.
     */
    private String key;
    public FlexibleImageFlagView(Context context) {
        super(context);
    }

    public FlexibleImageFlagView(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleImageFlagView(Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        key = entity.key;
        // Any other source value sets no image here, so the view keeps whatever image it already
        // had.
        if("4".equals(entity.source)){
            setImageResource(R.drawable.babel_flexible_jingdouflag);
        }else {
            if("5".equals(entity.source)) {
                setImageResource(R.drawable.babel_product_new);
            }
        }
    }

    @Override
    public void initView(String widgetData) {

    }

    @Override
    public void update(@NonNull ProductEntity product) {
        if(!TextUtils.isEmpty(key)){
                // Shown only for the exact string "1"; no flexibleData, a missing key or any other
                // value hides it.
                if(product.flexibleData != null && "1".equals(product.flexibleData.get(key))) {
                    setVisibility(VISIBLE);
                }else {
                    setVisibility(GONE);
                }
        }
    }

}
