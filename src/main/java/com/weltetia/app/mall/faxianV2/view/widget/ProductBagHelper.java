/*
 * init must run before show: it stores the click listener, refills the product list from the
 * floors and sets the bag icon's visibility on the view holder. show builds a fresh dialog from
 * that list and dismiss closes it; tapping a row closes the dialog, then calls the stored
 * listener.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.VideoBuyViewHolder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频购页的商品袋：数出楼层里的商品，点商品袋弹出这些商品的列表（行和按钮的点击交给页面的点击监听）；
 * 带 product 打开的页面加载后直接弹出
 */
public class ProductBagHelper {

    private final Activity activity;
    /**
     * Refilled by each init in the floors' order; both the count and the dialog rows come from it.
     */
    private final List<VBProductEntity> products = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Dialog dialog;

    public ProductBagHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * floors must not be null; showNow opens the dialog right away only when at least one product
     * was found.
     */
    public void init(Context context, View.OnClickListener clickListener, List<BaseVideoBuyEntity> floors, boolean showNow, VideoBuyViewHolder viewHolder) {
        this.clickListener = clickListener;
        products.clear();
        for (BaseVideoBuyEntity floor : floors) {
            if (floor instanceof VBProductEntity) {
                products.add((VBProductEntity) floor);
            }
        }
        viewHolder.productBag.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        if (showNow && !products.isEmpty()) {
            show();
        }
    }

    public int getProductCount() {
        return products.size();
    }

    public void show() {
        // A finishing activity or an empty list shows nothing; each call builds a new dialog and
        // stores it in dialog.
        if (activity.isFinishing() || products.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (VBProductEntity product : products) {
            View row = ImageUtil.inflate(activity, R.layout.layout_video_buy_product, list, false);
            JDImageUtils.displayImage(product.img, (SimpleDraweeView) row.findViewById(R.id.product_pic));
            ((TextView) row.findViewById(R.id.product_title)).setText(product.title);
            ((TextView) row.findViewById(R.id.product_price)).setText(ArticleImageUtil.getPrice(product.price));
            row.findViewById(R.id.product_add_cart).setVisibility(View.GONE);
            // The row carries its product as its tag, so the shared click listener can tell from
            // the view which product was tapped.
            row.setTag(product);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss comes first, then the listener stored by init.
                    dismiss();
                    clickListener.onClick(v);
                }
            });
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        dialog = new Dialog(activity);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so a second dismiss does nothing.
        dialog = null;
    }
}
