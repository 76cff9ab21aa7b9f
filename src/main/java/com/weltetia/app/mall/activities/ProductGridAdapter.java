/*
 * Renders each grid row as two product cells from one row item built by ProductPageLoader. getView
 * lets the base adapter inflate or reuse the row, then finds the left and right cell views and
 * fills them from the item. It attaches one ProductClickListener to route taps on either cell. A
 * row without a complete left product is hidden entirely, while a row with a left but no complete
 * right product keeps the right cell as a blank placeholder.
 */
package com.weltetia.app.mall.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class ProductGridAdapter extends MySimpleAdapter {

    /**
     * Supplies the ActivitiesDetail whose priceIcon prefixes prices, and which
     * ProductClickListener uses for navigation.
     */
    final ProductPageLoader loader;

    ProductGridAdapter(ProductPageLoader productPageLoader, IMyActivity activity, List itemList, int itemResource, String[] fileds, int[] layXml) {
        // The row layout handed to the base class is activities_product_list, which holds both
        // cells.
        super(activity, itemList, R.layout.activities_product_list, fileds, layXml);
        loader = productPageLoader;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or recycles the row and binds its mapped field first; the code
        // below then sets the content and visibility of both cells.
        convertView = super.getView(position, convertView, parent);
        // Items are the row objects returned by ProductPageLoader.toList, each carrying up to two
        // products.
        ActivitiesDetail.ActivityDetailDefaults activityDetailDefaults = (ActivitiesDetail.ActivityDetailDefaults) getItem(position);
        //左右商品点击事件
        ProductClickListener productClickListener =
            new ProductClickListener(this, activityDetailDefaults);
        //左右商品View
        ActivitiesDetail.ActivityDetailViews localViews = new ActivitiesDetail.ActivityDetailViews();
        /*******一行的左侧区域 Start********/
        //左侧商品布局
        localViews.headerLayout = (LinearLayout) convertView.findViewById(R.id.activities_product_list_item_left);
        //左侧商品图片
        localViews.headerIcon = (ImageView) convertView.findViewById(R.id.activities_product_list_item_left_image);
        //左侧商品名称
        localViews.titleText = (TextView) convertView.findViewById(R.id.activities_product_list_item_left_name);
        //左侧商品价格
        localViews.countText = (TextView) convertView.findViewById(R.id.activities_product_list_item_left_price);
        /*******End********/
        /*******一行的右侧区域 Start********/
        //右侧商品布局
        localViews.footerLayout = (LinearLayout) convertView.findViewById(R.id.activities_product_list_item_right);
        //右侧商品图片
        localViews.footerIcon = (ImageView) convertView.findViewById(R.id.activities_product_list_item_right_image);
        //右侧商品名称
        localViews.footerTitle = (TextView) convertView.findViewById(R.id.activities_product_list_item_right_name);
        //右侧商品价格
        localViews.footerSubtitle = (TextView) convertView.findViewById(R.id.activities_product_list_item_right_price);
        /*******End********/
        if (activityDetailDefaults != null && !TextUtils.isEmpty(activityDetailDefaults.imageUrl)
            && !TextUtils.isEmpty(activityDetailDefaults.shareUrl) && activityDetailDefaults.beginTime != 0) {//左商品信息
            // 布局可见
            localViews.headerLayout.setVisibility(View.VISIBLE);
            // The left cell shows only with a name, a price and a nonzero id. Following toList's
            // mapping, title holds the left image URL, so title is the value loaded here.
            JDImageUtils.displayImage(activityDetailDefaults.title, localViews.headerIcon);
            // imageUrl holds the left product's name.
            localViews.titleText.setText(activityDetailDefaults.imageUrl);
            // The price text is priceIcon, a space, then the price; for example, symbol S and
            // price 12.50 display as "S 12.50".
            localViews.countText.setText(loader.detail.priceIcon + " " + activityDetailDefaults.shareUrl);
            //添加点击事件
            localViews.headerLayout.setOnClickListener(productClickListener);
            // The right cell needs a name (tag), a price (buttonText) and a nonzero id (endTime);
            // its image URL is held in content.
            if (!TextUtils.isEmpty(activityDetailDefaults.tag)
                && !TextUtils.isEmpty(activityDetailDefaults.buttonText) && activityDetailDefaults.endTime != 0) {//右商品信息
                //布局可见
                localViews.footerLayout.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(activityDetailDefaults.content, localViews.footerIcon);
                localViews.footerTitle.setText(activityDetailDefaults.tag);
                localViews.footerSubtitle.setText(loader.detail.priceIcon + " " + activityDetailDefaults.buttonText);
                //添加点击事件
                localViews.footerLayout.setOnClickListener(productClickListener);
            } else {//右侧布局隐藏，保留占位
                // INVISIBLE rather than GONE keeps the cell's space, so a lone left product stays
                // in the left column.
                localViews.footerLayout.setVisibility(View.INVISIBLE);
            }
        } else {//整行隐藏
            // Every branch sets the visibility of both cells because convertView may be a recycled
            // row still showing an earlier state.
            localViews.headerLayout.setVisibility(View.GONE);
            localViews.footerLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
