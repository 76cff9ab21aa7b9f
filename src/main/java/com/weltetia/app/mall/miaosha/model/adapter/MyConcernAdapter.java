/*
 * Lists the user's reminded products grouped by start time. Each row shows its group's display
 * time and inflates one product view per product into the row's products layout. The group's
 * start-time value is stored in MiaoShaTimeCache under a key built from the first product's
 * start-time text, and each product view reads its countdown through a key built the same way.
 * Product views get a click listener that opens the detail page and reports through
 * clickProductMta, plus an image listener. cancelCountdowns, which onStop calls, cancels and
 * empties the countdowns list.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.fragment.MyConcernFragment;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MyConcern;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class MyConcernAdapter extends BaseAdapter {
    private List<MyConcern> concerns;
    BaseActivity mActivity;
    private MyConcernAdapterCallback callback;
    /**
     * Time the data was set; isExpired measures from it.
     */
    private long timeMillis;
    private List<JDMiaoShaUtil> countdowns;

    public static interface MyConcernAdapterCallback {

    }

    // 过期时长（毫秒），0 表示不过期
    private long expireDuration;

    public MyConcernAdapter(List<MyConcern> concerns, BaseActivity mActivity) {
        this.concerns = concerns;
        this.mActivity = mActivity;
        timeMillis = System.currentTimeMillis();
        countdowns = new ArrayList<JDMiaoShaUtil>();
        expireDuration = 0;
    }

    /**
     * Replaces the list and restarts the expiry clock without notifying, so callers still need
     * notifyDataSetChanged for a redraw.
     */
    public void setData(List<MyConcern> concerns) {
        this.concerns = concerns;
        timeMillis = System.currentTimeMillis();
        expireDuration = 0;
    }

    /**
     * Cancels each countdown and then empties the list, so a second call finds nothing to cancel.
     */
    public void cancelCountdowns() {
        for (int i = 0; i < countdowns.size(); i++) {
            countdowns.get(i).countdownCancel();
        }
        countdowns.clear();
    }

    public void onResume() {
        this.notifyDataSetChanged();
    }

    public void onStop() {
        this.cancelCountdowns();
    }

    /**
     * With expireDuration at 0, as both the constructor and setData leave it, the data never
     * expires; with a duration of 60000 and 60000 ms elapsed, the result is true.
     */
    public boolean isExpired() {
        if (expireDuration > 0) {
            return System.currentTimeMillis() - timeMillis >= expireDuration;
        } else {
            return false;
        }
    }

    public void setCallback(MyConcernAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return concerns.size();
    }

    @Override
    public Object getItem(int position) {
        return concerns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyConcernViewHolder holder;
        // A recycled row keeps its holder but loses its product and remaining-time views, since
        // products are added fresh on every bind.
        if (convertView == null) {
            holder = new MyConcernViewHolder();
            convertView = ImageUtil.inflate(R.layout.item_myconcern_list, null);
            holder.productsLayout = (LinearLayout) convertView.findViewById(R.id.ll_products);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.remainTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_remain_time);
            convertView.setTag(holder);
        } else {
            holder = (MyConcernViewHolder) convertView.getTag();

            holder.remainTimeLayout.removeAllViews();
            holder.productsLayout.removeAllViews();
        }
        MyConcern myConcern = concerns.get(position);
        // A null group returns the row as it is: a fresh row stays empty, and a recycled one keeps
        // only its old time text.
        if (myConcern == null) {
            return convertView;
        }
        // 秒杀开始时间
        holder.timeText.setText(myConcern.getDisplayTime());

        // 倒计时缓存的KEY
        List<Product> productList = myConcern.getProductList();
        // A null or empty product list gives the key "myconcern_". The key must match
        // countTimeKey in bindProductItem ("myconcern_" + start-time text), so products sharing a
        // start time read the same cached countdown.
        String keyTimeStr = "myconcern_" + (productList != null && !productList.isEmpty() ? (productList.get(0) != null ? productList.get(0).getStartTimeShow() : "") : "");

        // 设置缓存的倒计时
        MiaoShaTimeCache.getInstance().putDuration(keyTimeStr,
                Math.abs(productList != null && !productList.isEmpty() ? (productList.get(0) != null ? productList.get(0).getStartTime() : 0) : 0));
        // Each product gets its own newly inflated view; position and total size let
        // bindProductItem hide the divider on the last one.
        for (int i = 0; productList != null && i < productList.size(); i++) {
            Product product = productList.get(i);
            View itemView = ImageUtil.inflate(R.layout.myconcern_list_product_item, null);
            bindProductItem(product, itemView, product.getStartTimeShow(), i, productList.size());
            holder.productsLayout.addView(itemView);
        }
        return convertView;
    }

    private int productIdKey = 0;

    /**
     * groupId is the product's own start-time text, so its countdown key matches the row key from
     * getView only when it equals the first product's text.
     */
    private void bindProductItem(Product product, View itemView, String groupId, int position, int allSize) {
        Long productId = product.getId();
        // 存入缓存的key
        long productCacheId = productId != null ? productId : 0;
        // 保证productId在int类型的范围，int的范围是(-2147483648,2147483647)
        if (productCacheId <= Integer.MAX_VALUE) {
            productIdKey = (int) productCacheId;
        } else {
            productIdKey = Integer.MAX_VALUE - productIdKey;
        }
        JDMiaoShaProduct jdMiaoShaProduct = new JDMiaoShaProduct(mActivity, itemView, 3);

        String countTimeKey = "myconcern_" + groupId;
        jdMiaoShaProduct.setCountTimeKey(countTimeKey);
        jdMiaoShaProduct.bindData(position, product, new MyConcernProductClickListener(this, product));

        // The divider is hidden only for the last product of the group: with 3 products, position
        // 2 hides it.
        if (position == allSize - 1) {
            itemView.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.VISIBLE);
        }
        // 加载图片
        JDImageUtils.displayImage(product.getImageUrl(), (ImageView) itemView.findViewById(R.id.limit_buy_product_item_image),
                null,
                new MyConcernImageLoadingListener(this, product));
    }


    /**
     * Cached on each row through setTag.
     */
    private static class MyConcernViewHolder {
        TextView timeText;
        LinearLayout productsLayout;
        LinearLayout remainTimeLayout;
    }

    /**
     * Sends a MyRemind_Productid event with the given type, naming MyConcernFragment as the page.
     * Any Throwable is caught so tracking cannot break the click, and it is printed only when
     * Log.E is on.
     */
    final void clickProductMta(String type, String source, String sPDClassName) {
        try {
            String fragmentName = MyConcernFragment.class.getName();
            JDMtaUtils.sendCommonData(mActivity, "MyRemind_Productid", type, "", fragmentName, source, sPDClassName, "", "MyRemind_Main", null);

        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
