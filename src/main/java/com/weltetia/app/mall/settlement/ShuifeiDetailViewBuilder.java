/*
 * Builds a list view of ShuiFeiDetail entries, with one row per vendor showing the name, an
 * optional fee and a horizontal strip of SKU pictures. createDetailView inflates the layout and
 * attaches a DetailAdapter. Each row creates a new ShowSkuAdapter for its SKUs and passes it the
 * detail's image domain. Both inner adapters are non-static so they can inflate with the builder's
 * context. DetailAdapter rows cache their children through ViewHolderHelper, while ShowSkuAdapter
 * rows use an ItemHolder tag.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.ShuiFeiDetail;
import com.weltetia.common.entity.ShuiFeiShowSku;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class ShuifeiDetailViewBuilder {

	private Context context;
	public ShuifeiDetailViewBuilder(Context context) {
		this.context = context;
	}
	
	public View createDetailView(List<ShuiFeiDetail> details){
		// Inflated without a parent, so layout params on the XML root are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_content, null);
		ListView detailListView = (ListView) view.findViewById(R.id.shuifei_detail_content_listView);
		detailListView.setAdapter(new DetailAdapter(details));
		return view;
	}
	
	/**
	 * Caches child lookups per row in a SparseArray stored as the row's tag, so findViewById runs
	 * only once per id for each row view. The tag must be empty or already such an array,
	 * otherwise the cast fails.
	 */
	static class ViewHolderHelper {
		public static <T extends View> T findCachedView(View view, int id) {
			SparseArray<View> viewHolder = null;
			Object tmp = view.getTag();
			if (tmp == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			} else {
				viewHolder = (SparseArray<View>) tmp;
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			// Unchecked cast, so the caller's declared type must match the real view or the
			// assignment throws ClassCastException.
			return (T) childView;
		}
	}
	
	public class ShowSkuAdapter extends BaseAdapter{

		/**
		 * Prefix joined to each SKU's image path. When it is null, no image is loaded.
		 */
		private String imageDomain;
		private List<ShuiFeiShowSku> skus;
		
		public void setImageDomain(String imageDomain) {
			this.imageDomain = imageDomain;
		}

		public ShowSkuAdapter(List<ShuiFeiShowSku> skus) {
			this.skus = skus;
		}

		@Override
		public int getCount() {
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
			ItemHolder holder;
			// A new row inflates the item layout and stores an ItemHolder as its tag. A recycled
			// row reuses that holder and skips the lookups.
			if(convertView == null){
				holder = new ItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.shuifei_detail_horizontal_list_item, null);
				holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.shuifei_detail_horizontal_list_item_product_pic);
				holder.noStockView = (ImageView) convertView.findViewById(R.id.shuifei_detail_horizontal_list_item_no_stock);
				holder.tagView = (TextView) convertView.findViewById(R.id.shuifei_remind_tag);
				convertView.setTag(holder);
			}else{
				holder = (ItemHolder) convertView.getTag();
			}
									
			ShuiFeiShowSku sku = skus.get(position);
			if(sku != null){
				// Concatenates the domain and the path directly. If either one is null, url is
				// null and displayImage is skipped.
				String url = (imageDomain == null || sku.getSkuImgUrl() == null) ? null : imageDomain + sku.getSkuImgUrl();
				if(!TextUtils.isEmpty(url)) {
					JDImageUtils.displayImage(url, holder.picView);
				}

				// A mark object drives the tag, no-stock and picture views through MarkViewHelper.
				// Otherwise the tag shows the SKU's fee text, or is hidden when that text is
				// empty.
				if (sku.mark != null) { // 有标记对象的话，就直接使用标记对象
					MarkViewHelper.getInstance().applyMarkDefault(sku.mark, holder.tagView, holder.noStockView, holder.picView);
				} else {
					String taxFei = sku.getTaxFee();
					if(!TextUtils.isEmpty(taxFei)){
						holder.tagView.setText(taxFei);
						holder.tagView.setVisibility(View.VISIBLE);
					}else{
						holder.tagView.setVisibility(View.GONE);
					}
				}
				
			}
			return convertView;
		}
		
		class ItemHolder {
			SimpleDraweeView picView;
			ImageView noStockView;
			TextView tagView;
		}
	}
	
	public class DetailAdapter extends BaseAdapter {
		
		private List<ShuiFeiDetail> details;
		
		public DetailAdapter(List<ShuiFeiDetail> details) {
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
			
			TextView vender = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_detail_vender_name);
			TextView venderMoney = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_detail_vender_money);
			HorizontalListView gridView = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_item_gridview);
			View lineView = ViewHolderHelper.findCachedView(convertView, R.id.shuifei_item_line);
			
			// Hides the divider only under the last row. For example, with 3 details, only
			// position 2 has no line.
			if((details.size() - 1 )== position){
				lineView.setVisibility(View.GONE);				
			}else{
				lineView.setVisibility(View.VISIBLE);
			}
			
			ShuiFeiDetail detail = details.get(position);
			if(detail != null){
				String venderName = detail.getVenderName();
				if(!TextUtils.isEmpty(venderName)){
					vender.setText(venderName);
				}else{
					vender.setText("");
				}
				
				List<ShuiFeiShowSku> skus = detail.getShowSku();
				String money = detail.getTaxfei();
				// The vendor fee is shown only when it is non-empty and the vendor has more than
				// one SKU. This assumes getShowSku is non-null.
				if(!TextUtils.isEmpty(money) && skus.size()>1){
					venderMoney.setText(money);
					venderMoney.setVisibility(View.VISIBLE);
				}else{
					venderMoney.setVisibility(View.GONE);
				}
				// Both branches set a fresh ShowSkuAdapter. An empty list has no rows, so no image
				// domain is needed.
				if(!skus.isEmpty()){
					ShowSkuAdapter adapter = new ShowSkuAdapter(skus);
					adapter.setImageDomain(detail.imageDomain);
					gridView.setAdapter(adapter);
				}else{
					gridView.setAdapter(new ShowSkuAdapter(skus));
				}
			}
			return convertView;
		}

	}
}
