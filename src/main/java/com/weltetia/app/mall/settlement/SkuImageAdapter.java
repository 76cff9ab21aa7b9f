/*
 * Feeds a horizontal list of SKU thumbnails, each loaded from the image domain joined to the SKU's
 * relative image path, with an overrun tag on remote SKUs. The owner sets the domain and the list,
 * then calls notifyDataSetChanged, as YunFeiDetailView's adapter does when a row is recycled.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class SkuImageAdapter extends BaseAdapter {
   private String imageDomain;
   private List<YunFeiShowSku> skuList;

   public final void setImageDomain(String imageDomain) {
      this.imageDomain = imageDomain;
   }

   public SkuImageAdapter(List<YunFeiShowSku> skuList) {
      super();
      this.skuList = skuList;
   }

   public final void setSkuList(List<YunFeiShowSku> skuList) {
      this.skuList = skuList;
   }

   public final int getCount() {
      // A null list counts as empty, so the adapter can be created before data arrives.
      return this.skuList == null ? 0 : this.skuList.size();
   }

   public final Object getItem(int position) {
      return this.skuList.get(position);
   }

   public final long getItemId(int position) {
      return ((long)position);
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView == null ? ImageUtil.inflate(R.layout.yunfei_detail_horizontal_list_item, null) : convertView;
      ImageView productPic = ViewHolderUtil.findCachedView(view, R.id.yunfei_detail_horizontal_list_item_product_pic);
      TextView overrunView = ViewHolderUtil.findCachedView(view, R.id.tv_is_overrun);
      YunFeiShowSku sku = this.skuList.get(position);
      if(sku != null) {
         // The path is appended directly to the domain with no separator added, so the domain must
         // end exactly where the path begins.
         String imageUrl = this.imageDomain + sku.getSkuImgUrl();
         JDImageUtils.displayImage(imageUrl, productPic);
         // The overrun tag shows only for remote SKUs.
         if(TextUtils.isEmpty(imageUrl) || !sku.isRemoteSku()) {
            overrunView.setVisibility(View.GONE);
         }
         else {
            overrunView.setVisibility(View.VISIBLE);
         }
      }

      return view;
   }
}
