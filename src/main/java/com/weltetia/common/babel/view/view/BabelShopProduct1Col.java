/*
 * A white product tile that inflates its own layout. It shows one product's image, name and
 * formatted price, and opens the product through a click listener. initView must run first, while
 * the tile already has layout params, because it resizes them and looks up the child views.
 * bindProduct then fills those views and posts an exposure event for each bind.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

public class BabelShopProduct1Col extends RelativeLayout {

    private SimpleDraweeView productImage;
    private TextView name;
    private TextView price;

    public BabelShopProduct1Col(Context context) {
        this(context,null);
    }

    public BabelShopProduct1Col(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BabelShopProduct1Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
    }

    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.babel_shop_product_1col,this,true);
        // Changes the existing params in place, so getLayoutParams() must be non-null. Inflating
        // the tile from a parent's XML provides them.
        getLayoutParams().height = DensityUtils.dip2px(165);
        productImage = (SimpleDraweeView) this.findViewById(R.id.babel_shop_product_1col_image);
        name = (TextView) this.findViewById(R.id.babel_shop_product_1col_name);
        price = (TextView) this.findViewById(R.id.babel_shop_product_1col_price);
        // The price gets its own font, separate from the name.
        FontsUtil.changeTextFont(price);
    }

    public void bindProduct(final ProductData productData, final ShopEntity shopEntity){
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", shopEntity.p_babelId, productData.expoSrv, "Babel_ShopExpo"));
        JDImageUtils.displayImage(productData.pictureUrl, productImage);
        name.setText(productData.name);
        // The price text comes from a string resource that takes pPrice as its format argument.
        price.setText(getContext().getString(R.string.babel_product_price_text, productData.pPrice));
        // Each bind replaces the previous listener with one that captures this product and shop,
        // so a tap always uses the latest data.
        this.setOnClickListener(new ShopProductClickListener(this, productData, shopEntity));
    }
}
