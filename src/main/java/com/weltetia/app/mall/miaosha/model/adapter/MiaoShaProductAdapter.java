/*
 * Lists flash-sale products, binding each product row through a new MiaoShaProductItem holder that
 * gets a countdown key registered in TimeRemainCache. updateData copies the list and clears the
 * tracked holders. getView picks the row type (1 for entries flagged isCategoryHead, else 0) and
 * then inflates or reuses a layout. For product rows it replaces the view's previous holder with a
 * newly bound one.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.MiaoShaProductItem;
import com.weltetia.app.mall.miaosha.TimeRemainCache;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀特卖商品Adapter
 *
 */
public final class MiaoShaProductAdapter extends BaseAdapter {

    BaseActivity activity;

    /**
     * Holds one holder per bound product view. getView removes a recycled view's old holder before
     * adding its new one, and updateData clears the list.
     */
    private List<MiaoShaProductItem> holders;// ViewHoler列表
    private List<Product> products;
    private List<MiaoShaProduct> miaoShaProducts;
    private int pageId; // 页面id
    private int itemKey; // holder key
    /**
     * Copied into each new holder's gid; it is 0 until updateData passes another value.
     */
    private int groupId;
    private int brandId;

    public MiaoShaProductAdapter(List<MiaoShaProduct> list, BaseActivity mActivity, int pageId, int type, int brandId) {
        this.activity = mActivity;
        this.pageId = pageId;
        this.brandId = brandId;
        this.holders = new ArrayList<MiaoShaProductItem>();
        updateData(list, 0);
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach the adapter; null or
     * empty leaves an empty list. Callers must refresh the view themselves, since no
     * notifyDataSetChanged is issued here.
     */
    public void updateData(List<MiaoShaProduct> list, int groupId) {
        this.groupId = groupId;
        this.miaoShaProducts = new ArrayList<MiaoShaProduct>();
        if (list != null && !list.isEmpty()) {
            miaoShaProducts.addAll(list);
        }
        holders.clear();
    }

    @Override
    public int getCount() {
        // miaoShaProducts is non-null once the constructor has run, so its size is the count.
        return miaoShaProducts != null ? miaoShaProducts.size() : products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // Out-of-range positions return null instead of throwing; the stack trace prints only when
        // Log.D is set.
        try {
            if (products != null) {
                object = products.get(position);
            } else if (miaoShaProducts != null) {
                object = miaoShaProducts.get(position);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mlitemView = convertView;
        int type = getItemViewType(position);
        if (mlitemView == null) {
            switch (type) {
                case 0:
                    mlitemView = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    break;
                case 1:
                    mlitemView = ImageUtil.inflate(R.layout.miaosha_category_list_prebuy_head_layout, null);
                    break;
            }
        } else {
            // A reused view serves a product row only if it contains the product item's line view;
            // otherwise a product layout is inflated. Head rows are always inflated fresh.
            switch (type) {
                case 0:
                    if (convertView.findViewById(R.id.app_limit_buy_product_item_line) == null) {
                        mlitemView = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    }
                    break;
                case 1:
                    mlitemView = ImageUtil.inflate(R.layout.miaosha_category_list_prebuy_head_layout, null);
                    break;
            }

        }
        switch (type) {
            case 0:
                // The tag holds the holder from this view's earlier bind; removing it keeps
                // holders from growing as rows scroll.
                Object obj = mlitemView.getTag();
                if (obj != null && obj instanceof MiaoShaProductItem) {
                    holders.remove(obj);
                }
                Product product;
                if (products != null) {
                    product = products.get(position);
                } else if (miaoShaProducts != null) {
                    product = miaoShaProducts.get(position).getProduct();
                } else {
                    product = null;
                }
                if (product != null) {
                    // A null id counts as 0. An id that fits in an int becomes itemKey directly,
                    // e.g. id 42 gives 42.
                    long id = product.getId() != null ? product.getId() : 0;
                    if (id <= Integer.MAX_VALUE) {
                        itemKey = (int) id;
                    } else {
                        itemKey = Integer.MAX_VALUE - itemKey;
                    }
                    // Products with the same start-time display value share one countdown entry.
                    // For example, a display value of 10 gives the key inner_category_10, which
                    // stores the absolute start time.
                    String key = product != null ? "inner_category_" + product.getStartTimeShow() : "inner_category_0";
                    long endTime = product != null ? product.getStartTime() : 0;
                    TimeRemainCache.getInstance().put(key, Math.abs(endTime));
                    // Group id, brand id (only when positive) and countdown key are all set before
                    // bind, so bind sees them.
                    MiaoShaProductItem holder = new MiaoShaProductItem(activity, mlitemView, pageId);
                    holder.gid = groupId;
                    if (brandId > 0) {
                        holder.setBrandId(brandId);
                    }
                    holder.setCountdownKey(key);
                    holder.bind(-1, product, new ProductClickListener(this, product));
                    holders.add(holder);
                    // Storing the holder on the view lets the next reuse find and remove it.
                    mlitemView.setTag(holder);
                }
                break;
        }
        return mlitemView;
    }


    @Override
    public int getViewTypeCount() {
        // Type 0 is a product row and type 1 a category head.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a head only when it is in range and flagged; position 3 with
        // isCategoryHead true gives 1.
        if (miaoShaProducts == null || miaoShaProducts.isEmpty()) {
            return 0;
        }
        return position < miaoShaProducts.size() && miaoShaProducts.get(position).isCategoryHead ? 1 : 0;
    }


}
