/*
 * List adapter for miaosha products with two row types, category heads (type 1) and product rows
 * (type 0). setData copies the given list and resets the bound wrappers. For a product row,
 * getView inflates or reuses the view and wraps it in a JDMiaoShaProduct. It then stores the
 * product's start time in MiaoShaTimeCache under a key built from the start-time display, binds
 * the data with a ProductClickListener, and keeps the wrapper both as the view's tag and in
 * boundItems.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends ClearableAdapter {
    /**
     * Adapter-owned copy of the list given to setData. It is private and assigned only there, so
     * after construction it is never null and getCount always returns its size.
     */
    private List<MiaoShaProduct> miaoShaProducts;
    BaseActivity activity;
    private int pageId;

    /**
     * JDMiaoShaProduct wrappers for the rows bound so far; a recycled view's old wrapper is
     * removed before its new one is added, so one view is not listed twice.
     */
    private List<JDMiaoShaProduct> boundItems;
    private int lastProductId;
    private int brandId;
    private int groupId;

    private List<Product> children;

    public ProductListAdapter(List<MiaoShaProduct> products, BaseActivity context, int groupId, int pageType, int brandId) {
        activity = context;
        this.pageId = pageType;
        this.brandId = brandId;
        boundItems = new ArrayList<>();
        setData(products, groupId);
    }

    /**
     * Copying the list means later changes to the caller's list do not affect the adapter; null or
     * empty input gives an empty list. boundItems is cleared because its wrappers belong to the
     * previous data.
     */
    public void setData(List<MiaoShaProduct> products, int groupId) {
        this.groupId = groupId;
        miaoShaProducts = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            miaoShaProducts.addAll(products);
        }

        if (boundItems != null) {
            boundItems.clear();
        } else {
            boundItems = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (miaoShaProducts != null) {
            return miaoShaProducts.size();
        } else if (children != null) {
            return children.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        // An out-of-range position is caught here and yields null instead of throwing.
        try {
            if (children != null) {
                obj = children.get(position);
            } else if (miaoShaProducts != null) {
                obj = miaoShaProducts.get(position);
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case 0:
                    view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    break;

                case 1:
                    view = ImageUtil.inflate(R.layout.miaosha_category_list_prebuy_head_layout, null);
                    break;

                default:

                    break;
            }
        } else {
            switch (type) {
                case 0:
                    // A recycled view is kept for a product row only if it holds the product
                    // item's line view; otherwise it came from a head row and is replaced.
                    if (view.findViewById(R.id.app_limit_buy_product_item_line) == null) {
                        view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    }
                    break;

                case 1:
                    // Head rows are inflated afresh each time, even when a recycled view is
                    // offered.
                    view = ImageUtil.inflate(R.layout.miaosha_category_list_prebuy_head_layout, null);
                    break;

                default:
                    break;
            }
        }

        switch (type) {
            case 0: {
                // 粘性问题：
                // boundItems记录的是当前所有的viewHolder，而convertView对应的viewHolder可能已经记录过，
                // 所以需要remove该viewholder
                Object obj = view.getTag();
                if (boundItems != null && obj != null && obj instanceof JDMiaoShaProduct) {
                    boundItems.remove(obj);
                }
                Product p = getProductAt(position);
                if (p != null) {
                    Long pid = p.getId();
                    long lpid = pid == null ? 0L : pid;
                    if (lpid <= Integer.MAX_VALUE) {
                        lastProductId = (int) lpid;
                    } else {
                        lastProductId = Integer.MAX_VALUE - lastProductId;
                    }
                    // Products whose start-time display is equal share one key, so they share one
                    // stored countdown duration; a display of 10:00 gives "inner_category_10:00".
                    String key = buildCountTimeKey(p);

                    // Math.abs stores only the magnitude, so a start time of -300 is stored as
                    // 300.
                    MiaoShaTimeCache.getInstance().putDuration(key, Math.abs(p.getStartTime()));

                    JDMiaoShaProduct product = new JDMiaoShaProduct(activity, view, pageId);
                    product.gid = groupId;
                    // A brand id is set only when positive; zero or a negative value leaves the
                    // wrapper's own default.
                    if (brandId > 0) {
                        product.setBrandId(brandId);
                    }
                    product.setCountTimeKey(key);
                    product.bindData(-1, p, new ProductClickListener(this, p));
                    if (boundItems != null)
                        boundItems.add(product);
                    // The tag lets the next getView for this recycled view find its old wrapper
                    // and drop it from boundItems.
                    view.setTag(product);
                }
            }
            default:

                break;

        }
        return view;
    }


    /**
     * Unlike getItem, this throws on an out-of-range position; its only caller is getView.
     */
    private Product getProductAt(int planPosition) {
        if (children != null) {
            Product p = children.get(planPosition);
            return p;
        } else if (miaoShaProducts != null) {
            MiaoShaProduct mp = miaoShaProducts.get(planPosition);
            return mp.getProduct();
        }
        return null;
    }

    /**
     * Only a product flagged isCategoryHead gives type 1; an empty list or a position past the end
     * gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (miaoShaProducts != null && !miaoShaProducts.isEmpty()) {
            if (position < miaoShaProducts.size() && miaoShaProducts.get(position).isCategoryHead) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, which the list uses to recycle views
        // separately per type.
        return 2;
    }

    /**
     * Empties the lists but keeps them allocated, so getCount then returns 0 and a later setData
     * still works.
     */
    @Override
    public void clear() {
        if (boundItems != null) {
            boundItems.clear();
        }
        if (miaoShaProducts != null) {
            miaoShaProducts.clear();
        }
        if (children != null) {
            children.clear();
        }
    }

    /**
     * A null product maps to "inner_category_0".
     */
    public String buildCountTimeKey(Product product) {
        return product != null ? "inner_category_" + product.getStartTimeShow() : "inner_category_0";
    }
}
