/*
 * Supplies the SKU thumbnails of one vendor's freight row. Each cell loads the image from the
 * image domain joined to the SKU's path, then applies the SKU's mark to the no-stock image, the
 * overrun text and the picture through MarkViewHelper.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class FreightSkuAdapter extends BaseAdapter{
	private List<YunFeiShowSku> skuList;
	private String imageDomain;
	
	/**
	 * Read in every getView when the image URL is built.
	 */
	public void setImageDomain(String domain) {
		this.imageDomain = domain;
	}
	
	public FreightSkuAdapter(List<YunFeiShowSku> skuList){
		this.skuList = skuList;
	}
	
	public void setSkuList(List<YunFeiShowSku> skuList) {
		this.skuList = skuList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no cells are drawn.
		return skuList == null ? 0 : skuList.size();
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ImageUtil.inflate(R.layout.yunfei_detail_horizontal_list_item,null);
		}
		 ImageView productPic = ViewHolderUtil.findCachedView(convertView,
				 R.id.yunfei_detail_horizontal_list_item_product_pic);
		ImageView noStockImage = ViewHolderUtil.findCachedView(convertView,
	                R.id.yunfei_detail_horizontal_list_item_no_stock);
	     TextView isOverrunText = ViewHolderUtil.findCachedView(convertView,
	                R.id.tv_is_overrun);

	        final YunFeiShowSku skuInfo = skuList.get(position);
	        if (skuInfo != null) {
	            // The URL is plain concatenation: domain "d/" and path "p.jpg" give "d/p.jpg".
	            String imageUrl = imageDomain + skuInfo.skuImgUrl;
	            JDImageUtils.displayImage(imageUrl, productPic);
	            
	            // The joined string is empty only when both parts are empty strings; then the else
	            // branch resets a recycled cell by hiding both overlays and restoring full
	            // opacity.
	            if (!TextUtils.isEmpty(imageUrl)) {
	                // The no-stock image is hidden before the mark is applied, so a recycled cell
	                // starts from the hidden state.
	                noStockImage.setVisibility(View.GONE);
	                MarkViewHelper.getInstance().applyMarkDefault(skuInfo.mark, isOverrunText,
	                        noStockImage, productPic);
	            } else {
	                noStockImage.setVisibility(View.GONE);
	                isOverrunText.setVisibility(View.GONE);
	                productPic.setAlpha(1f);
	            }
	        }
	     
	    return convertView;
	}
}
