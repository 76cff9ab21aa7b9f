/*
 * A horizontal, fixed-height row of three BabelShopProduct1Col tiles declared in an XML layout.
 * initView inflates that layout, sets the row's size and prepares each tile. The two-argument
 * update then binds one product per tile, all sharing the same shop.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.List;

public class BabelShopProduct3Col extends LinearLayout implements FloorView<FloorEntity> {

    private BabelShopProduct1Col col1;
    private BabelShopProduct1Col col2;
    private BabelShopProduct1Col col3;

    public BabelShopProduct3Col(Context context) {
        this(context,null);
    }

    public BabelShopProduct3Col(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BabelShopProduct3Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView(String proCode) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_shop_product_3col,this,true);
        // LayoutParams here is LinearLayout.LayoutParams: the row fills the parent's width and is
        // dip2px(165) tall, the same height each tile sets on itself.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(165)));
        col1 = (BabelShopProduct1Col) findViewById(R.id.babel_shop_product_column_1);
        // Tiles inflated under this row already carry params from the XML, which their initView
        // needs. Each tile must be initialised before update binds it.
        col1.initView();
        col2 = (BabelShopProduct1Col) findViewById(R.id.babel_shop_product_column_2);
        col2.initView();
        col3 = (BabelShopProduct1Col) findViewById(R.id.babel_shop_product_column_3);
        col3.initView();
    }

    public void update(List<ProductData> productViews, ShopEntity shopEntity) {
        // Requires at least three products, or get throws IndexOutOfBoundsException. Any products
        // beyond the third are ignored.
        col1.bindProduct(productViews.get(0),shopEntity);
        col2.bindProduct(productViews.get(1),shopEntity);
        col3.bindProduct(productViews.get(2),shopEntity);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }
}
