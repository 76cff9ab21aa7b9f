/*
 * Builds the tax-fee detail view: a list with one row per vendor, each row holding a grid of that
 * vendor's items with their image and tax text. createDetailView inflates the container and sets a
 * DetailAdapter on its list. Each DetailAdapter row creates a fresh SkuAdapter for its grid and
 * passes the detail's image prefix to it. Both adapters inflate with the factory's context, and
 * rows reuse their views through tags.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShuiFeiDetail;
import com.weltetia.common.entity.ShuiFeiShowSku;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * [功能]:税费明细视图及其适配器
 */
public final class ShuiFeiDetailAdapterFactory {
    /**上下文Context*/
    private Context context;

    /**
     * 类的构造方法
     *
     * @param context Context对象
     */
    public ShuiFeiDetailAdapterFactory(Context context) {
        this.context = context;
    }

    /**
     * 创建税费明细内容视图
     *
     * @param details 税费明细列表
     * @return 税费明细视图
     */
    public final View createDetailView(List<ShuiFeiDetail> details) {
        // Inflating with a null parent means the layout's root sizing attributes are not applied;
        // the returned view is for the caller to place.
        View view = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_content, null);
        ((ListView) view.findViewById(R.id.shuifei_detail_content_listView)).setAdapter(new DetailAdapter(details));
        return view;
    }

    /**
     * 按id缓存子View，缓存保存在view的tag中
     */
    static final class ViewHolderHelper {

        /**
         * Keeps a SparseArray of child views in the given view's tag, creating it on first use, so
         * repeated binds of a recycled row skip findViewById; the view's tag must hold nothing
         * else. For example, the first lookup of an id searches the tree and caches the child, and
         * the second returns it from the array.
         */
        public static <T extends View> T findCachedView(final View view,
                                                        final int id) {

            @SuppressWarnings("unchecked")
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

    //店铺列表适配器
    public final class DetailAdapter extends BaseAdapter{

        private List<ShuiFeiDetail> details;
        public DetailAdapter(List<ShuiFeiDetail> details){
            this.details = details;
        }

        @Override
        public int getCount() {
            return details == null ? 0 : details.size();
        }

        @Override
        public Object getItem(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_list_item, null);
            }
            // Both children come from the tag cache, so a recycled row finds them without a
            // search.
            TextView venderName = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_detail_vender_name);
            JDGridView gridview = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_item_gridview);

            ShuiFeiDetail shuiFeiDetail = details.get(position);
            if(shuiFeiDetail != null){
                String text = shuiFeiDetail.getVenderName();
                // An empty name still sets empty text, so a recycled row never shows the previous
                // vendor.
                if(!TextUtils.isEmpty(text)){
                    venderName.setText(text);
                }else{
                    venderName.setText("");
                }

                List<ShuiFeiShowSku> skus  = shuiFeiDetail.getShowSku();
                // A new SkuAdapter is built on every bind; a null list gets an empty adapter so
                // the grid drops the old row's items.
                if(skus != null){
                    SkuAdapter skuAdapter = new SkuAdapter(skus);
                    skuAdapter.setImageDomain(shuiFeiDetail.imageDomain);
                    gridview.setAdapter(skuAdapter);
                }else{
                    gridview.setAdapter(new SkuAdapter(null));
                }
            }

            return convertView;
        }
    }

    //商品列表适配器
    public final class SkuAdapter extends BaseAdapter{
        private List<ShuiFeiShowSku> skus;
        private String imageDomain;
        public void setImageDomain(String imageDomain){
            this.imageDomain = imageDomain;
        }
        public SkuAdapter(List<ShuiFeiShowSku> skus){
            this.skus = skus;
        }
        @Override
        public int getCount() {
            // A null skus list, as passed for a vendor without items, gives an empty grid.
            return skus == null ? 0 : skus.size();
        }

        @Override
        public Object getItem(int position) {
            return skus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SkuViewHolder holder;
            // SkuAdapter keeps its own holder object in the tag rather than the cached array.
            if(convertView == null){
                holder = new SkuViewHolder();
                convertView =  LayoutInflater.from(context).inflate(R.layout.shuifei_detail_horizontal_list_item,null);
                holder.productPic = (SimpleDraweeView)convertView.findViewById(R.id.shuifei_detail_horizontal_list_item_product_pic);
                holder.remindTag = (TextView)convertView.findViewById(R.id.shuifei_remind_tag);
                convertView.setTag(holder);
            }else{
                holder = (SkuViewHolder)convertView.getTag();
            }
            ShuiFeiShowSku sku = skus.get(position);
            if(sku != null){
                String imgUrl = sku.getSkuImgUrl();
                // The URL is prefix plus path, e.g. prefix "img/" and path "p.jpg" give
                // "img/p.jpg"; if either is null the URL is null and no image is loaded.
                String url = (imageDomain == null || imgUrl == null) ? null : imageDomain+imgUrl;
                if(!TextUtils.isEmpty(url)) {
                    JDImageUtils.displayImage(url, holder.productPic);
                }
                String text = sku.getTaxFee();
                // The tax tag shows only when there is text and is hidden otherwise, so a recycled
                // cell does not keep an old tag.
                if(!TextUtils.isEmpty(text)){
                    holder.remindTag.setText(text);
                    holder.remindTag.setVisibility(View.VISIBLE);
                }else{
                    holder.remindTag.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        final class SkuViewHolder {

            SimpleDraweeView productPic;
            TextView remindTag;

        }
    }

}
