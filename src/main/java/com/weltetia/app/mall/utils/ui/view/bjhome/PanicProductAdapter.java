/*
 * Builds one pager page per panic product in code: a vertical column with an 80 dp square image,
 * loaded through the floor, above the panic price. Pages are a third of the pager wide, and each
 * page's view is its own key. Every page gets a click listener, and only the page at the final
 * position is flagged as last.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 限时抢购楼层的商品翻页：三件一屏，每件图片与抢购价；点商品打开抢购列表并定位到它，点最后一件进入抢购列表的下一页
 */
class PanicProductAdapter extends PagerAdapter {
    final HomePanicByView panicView;
    final List products;

    PanicProductAdapter(HomePanicByView panicView, List products) {
        this.panicView = panicView;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A width of one third means three products show across the pager at once.
        return 1f / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Product product = (Product) products.get(position);
        LinearLayout item = new LinearLayout(container.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(container.getContext());
        // The image side is 80 dp, converted to pixels by DPIUtil.dip2px.
        int imageSize = DPIUtil.dip2px(80);
        item.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
        panicView.setDrawable(image, product.getImageUrl());
        TextView price = new TextView(container.getContext());
        price.setText(product.getMiaoShaPrice());
        item.addView(price);
        // position == size - 1 marks the last page, e.g. with 6 products only position 5 passes
        // true.
        item.setOnClickListener(new PanicItemClickListener(panicView, product, position == products.size() - 1));
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
